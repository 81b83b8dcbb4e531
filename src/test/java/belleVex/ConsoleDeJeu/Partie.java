package belleVex.ConsoleDeJeu;

import static org.junit.Assert.fail;

import java.awt.Frame;
import java.awt.event.KeyEvent;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;

import belleVex.Go;

/**
 * Une partie lancee comme Go la lance, et de quoi la piloter depuis les tests ; sa fenetre est
 * fermee apres chaque test.
 */
public class Partie extends ExternalResource {

	/**
	 * Building Go opens the window and starts the game. Its console is a private field, read by
	 * reflection.
	 */
	public final Go go = new Go();
	public final Console c = (Console) lire(go, "c");

	public static Object lire(Object o, String champ) {
		// Walks up the superclasses so that inherited private fields are found too. Throws
		// IllegalArgumentException if no class declares the field.
		for (Class<?> k = o.getClass(); k != null; k = k.getSuperclass()) {
			try {
				Field f = k.getDeclaredField(champ);
				f.setAccessible(true);
				return f.get(o);
			} catch (NoSuchFieldException e) {
				// on cherche dans la classe mere
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
		throw new IllegalArgumentException(champ);
	}

	public static void attendre(String quoi, BooleanSupplier condition) {
		// Polls every 5 ms for at most 15 s. fail throws, which ends the loop.
		long fin = System.currentTimeMillis() + 15000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > fin) fail("attendu : " + quoi);
			pause(5);
		}
	}

	public static void pause(int ms) {
		// The interrupt is rethrown unchecked so that callers need no throws clause.
		try { Thread.sleep(ms); } catch (InterruptedException e) { throw new IllegalStateException(e); }
	}

	public TableauDeDalles tab() {
		return (TableauDeDalles) lire(c, "tab");
	}

	public int niveau() {
		return (Integer) lire(c, "numTableau");
	}

	public Skweek skweek(int i) {
		return c.getSkweekByNumber(i);
	}

	public void touche(int code) {
		// Key 8 (backspace) leaves the level, so painters are given time to paint first.
		if (code == 8) laisserPeindre();
		c.keyPressed(new KeyEvent(c, KeyEvent.KEY_PRESSED, 0, 0, code, KeyEvent.CHAR_UNDEFINED));
	}

	/** Pose le sprite sur la dalle (colonne, ligne), comme les fichiers de niveau placent les skweeks. */
	public static void placer(Sprite s, int colonne, int ligne) {
		// Tiles are 32 px wide and 25 px high, with a 1 px x offset: column 8, row 4 gives (257,
		// 100).
		s.x = 32 * colonne + 1;
		s.y = 25 * ligne;
	}

	/**
	 * Attend, comme un joueur le laisse faire, que chaque peintre du niveau ait peint sa premiere
	 * dalle (et charge ses images) avant de quitter le niveau ou d'arreter ses monstres.
	 */
	public void laisserPeindre() {
		TableauDeDalles t = tab();
		for (int i = 0; i < t.getNbMonstres(); i++)
			if (t.getMonstre(i).estUnPeintre()) attendre("le peintre " + i + " peint", () -> t.getNbDalles(5) >= 1);
	}

	public void arreterMonstres() {
		laisserPeindre();
		TableauDeDalles t = tab();
		// Only monster threads stop; skweeks keep moving.
		for (int i = 0; i < t.getNbMonstres(); i++) t.getMonstre(i).detruireThread();
	}

	public void aller(int niveau) {
		while (niveau() != niveau) touche(8);
	}

	/** Le skweek se met a cote du monstre, se tourne vers lui et tire, jusqu'a ce que ce soit fait. */
	public void tirerSur(Skweek s, Monstre m, String quoi, BooleanSupplier fait) {
		long fin = System.currentTimeMillis() + 15000;
		while (!fait.getAsBoolean()) {
			if (System.currentTimeMillis() > fin) fail("attendu : " + quoi);
			// A monster right of x = 100 is shot from 40 px to its left facing direction 1, the
			// others from the right facing direction 0. The skweek is moved again every 250 ms
			// because the monster may move.
			boolean aGauche = m.getX() > 100;
			s.y = m.getY();
			s.x = m.getX() + (aGauche ? -40 : 40);
			s.changeDirection(aGauche ? 1 : 0);
			touche(s.getFire());
			pause(250);
		}
	}

	@Override
	protected void after() {
		((Frame) lire(go, "f")).dispose();
	}
}
