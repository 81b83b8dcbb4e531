/*
 * Checks the keyboard and the walls: each skweek answers only its own keys, stops on # and O
 * walls, and pushes a skweek in its way. The monsters are frozen before each test so that nothing
 * else moves the skweeks. arret samples x every 200 ms until two readings match, then returns the
 * resting x.
 */
package belleVex.ConsoleDeJeu;

import static belleVex.ConsoleDeJeu.Partie.attendre;
import static belleVex.ConsoleDeJeu.Partie.pause;
import static belleVex.ConsoleDeJeu.Partie.placer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

public class ToucheTest {

	@Rule
	public final Partie p = new Partie();
	private final Skweek jaune = p.skweek(0), vert = p.skweek(1);

	@Before
	public void calmer() {
		p.arreterMonstres();
	}

	/** Attend que le skweek ne bouge plus et rend son x. */
	private int arret(Skweek s) {
		int x;
		do {
			x = s.getX();
			pause(200);
		} while (x != s.getX());
		return x;
	}

	@Test
	public void sesTouchesLeTournentEtLeFontAvancerSaToucheStopLArrete() {
		int x = jaune.getX();
		p.touche(jaune.getDroite());
		assertEquals(1, jaune.direction);
		attendre("Jaune avance a droite", () -> jaune.getX() >= x + 12);
		p.touche(jaune.getStop());
		int xArret = arret(jaune);
		// After the stop key the skweek comes to rest within 40 pixels of where it started.
		assertTrue(xArret < x + 40);
		p.touche(vert.getGauche());
		p.touche(vert.getBas());
		pause(200);
		// Vert's keys leave Jaune's position and direction unchanged; direction 3 is down.
		assertEquals(xArret, jaune.getX());
		assertEquals(1, jaune.direction);
		assertEquals(3, vert.direction);
		p.touche(jaune.getBas());
		assertEquals(3, jaune.direction);
		attendre("Jaune descend", () -> jaune.getY() > 25);
	}

	@Test
	public void lesMursDiesesEtOLArretent() {
		p.touche(jaune.getGauche());
		// (x + 6) / 32 gives the column where the skweek rests.
		assertEquals("le # de la colonne 0 arrete Jaune en colonne 1", 1, (arret(jaune) + 6) / 32);
		placer(jaune, 4, 10);
		assertEquals("le O de la colonne 1 arrete Jaune en colonne 2", 2, (arret(jaune) + 6) / 32);
	}

	@Test
	public void unSkweekPousseCeluiQuIlRencontre() {
		placer(vert, 4, 1);
		p.touche(jaune.getDroite());
		// Starting from 32 * 4 + 1 = 129, Vert must be pushed past 137, which is 8 pixels, while
		// Jaune stays on his left.
		attendre("Vert est pousse", () -> vert.getX() > 32 * 4 + 1 + 8);
		assertTrue(jaune.getX() < vert.getX());
	}
}
