/*
 * Checks the three ways of finishing a level and the key that skips levels. The three ways are
 * painting every grey tile, freeing every monster that must be freed, and shooting every monster.
 * niveauSuivantCharge waits until the level number changes, then until monster 0 of the new board
 * moves.
 */
package belleVex.ConsoleDeJeu;

import static belleVex.ConsoleDeJeu.Partie.attendre;
import static belleVex.ConsoleDeJeu.Partie.placer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Rule;
import org.junit.Test;

public class NiveauxTest {

	@Rule
	public final Partie p = new Partie();
	private final Skweek jaune = p.skweek(0);

	/** Le niveau suivant est charge et ses monstres bougent. */
	private void niveauSuivantCharge(int niveau) {
		attendre("le niveau " + niveau + " et non " + p.niveau(), () -> p.niveau() == niveau);
		Monstre m = p.tab().getMonstre(0);
		int x = m.getX(), y = m.getY();
		attendre("ses monstres bougent", () -> m.getX() != x || m.getY() != y);
	}

	@Test
	public void but0LaDerniereDalleGrisePeinteDonneLeGagnant() {
		p.arreterMonstres();
		TableauDeDalles t = p.tab();
		PrintStream sortie = System.out;
		ByteArrayOutputStream texte = new ByteArrayOutputStream();
		// Standard output is captured to catch the winner message, and the finally block restores
		// it.
		System.setOut(new PrintStream(texte, true));
		try {
			Dalles[] dalles = (Dalles[]) Partie.lire(t, "dalles");
			// The loop also stops when the board has changed, as happens after the last grey tile
			// is painted. Tiles are stored 20 per row: index 45 is column 5, row 2.
			for (int i = 0; i < dalles.length && p.tab() == t; i++)
				if (dalles[i].getCode() == 'g') {
					placer(jaune, i % 20, i / 20);
					// Calls the walk handler directly, so tiles are painted in order without
					// waiting for the skweek's thread.
					t.unSkweekMarche(jaune);
				}
		} finally {
			System.setOut(sortie);
		}
		assertEquals(0, t.getNbDalles(0));
		assertTrue(texte.toString().contains("Jaune a gagne !"));
		niveauSuivantCharge(2);
	}

	@Test
	public void but1LeDernierMonstreDelivreFinitLeNiveau() {
		p.aller(2);
		TableauDeDalles t = p.tab();
		for (int i = 0; i < t.getNbMonstres(); i++) {
			Monstre m = t.getMonstre(i);
			// Only monsters that must be freed are visited; the others are left moving.
			if (m.doitEtreDelivre())
				attendre("monstre " + i + " delivre", () -> {
					// The skweek is put on the monster again on each poll, because the monster
					// keeps moving.
					jaune.x = m.getX();
					jaune.y = m.getY();
					return m.direction == 4;
				});
		}
		niveauSuivantCharge(3);
	}

	@Test
	public void but2LeDernierMonstreTueParUneBalleFinitLeNiveau() {
		p.aller(3);
		TableauDeDalles t = p.tab();
		for (int i = 0; i < t.getNbMonstres(); i++) {
			Monstre m = t.getMonstre(i);
			p.tirerSur(jaune, m, "monstre " + i + " tue", () -> m.getX() == 10000);
		}
		niveauSuivantCharge(4);
	}

	@Test
	public void retourArriereChargeLeNiveauSuivantEtLe7EstSuiviDu1() {
		// Key 8 moves from level 1 through 7 one at a time, and one more press wraps around to
		// level 1.
		for (int n = 2; n <= 7; n++) {
			p.touche(8);
			assertEquals(n, p.niveau());
		}
		p.touche(8);
		niveauSuivantCharge(1);
	}
}
