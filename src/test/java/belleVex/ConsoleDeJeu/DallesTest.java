/*
 * Checks how special tiles act on a skweek: the empty tile, glue, arrows and ice. Each test goes
 * to a level and stops its monsters, places the yellow skweek, and then either waits on its
 * position or samples its x every millisecond. The column of the skweek's centre is taken as (x +
 * 14) / 32.
 */
package belleVex.ConsoleDeJeu;

import static belleVex.ConsoleDeJeu.Partie.attendre;
import static belleVex.ConsoleDeJeu.Partie.pause;
import static belleVex.ConsoleDeJeu.Partie.placer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.function.IntSupplier;

import org.junit.Rule;
import org.junit.Test;

public class DallesTest {

	@Rule
	public final Partie p = new Partie();
	private final Skweek jaune = p.skweek(0);

	private void niveauSansMonstres(int niveau) {
		p.aller(niveau);
		p.arreterMonstres();
	}

	@Test
	public void laDalleVideTueLeSkweek() {
		// Level 4 has an empty tile at column 5, row 10.
		niveauSansMonstres(4);
		placer(jaune, 5, 10);
		// Falling costs one of the 8 lives and sends the skweek back to its starting position.
		attendre("Jaune tombe", () -> jaune.getNbVies() == 7);
		assertEquals(p.tab().positionSkweekX(0), jaune.getX());
	}

	/** Le plus petit pas fait par le skweek tant que son centre est entre les colonnes de et a. */
	private int plusPetitPas(int de, int a) {
		int pas = Integer.MAX_VALUE, x = jaune.getX();
		// Stops once the centre reaches column a. It never returns if the skweek stops short of
		// that column, and it gives Integer.MAX_VALUE if no step was seen.
		while ((x + 14) / 32 < a) {
			int y = jaune.getX();
			// Only steps taken from column de or beyond count. For example, x = 257 gives (257 +
			// 14) / 32 = 8.
			if (y != x && (x + 14) / 32 >= de) pas = Math.min(pas, y - x);
			x = y;
			pause(1);
		}
		return pas;
	}

	@Test
	public void laColleRalentitLeSkweek() {
		niveauSansMonstres(2);
		placer(jaune, 8, 4);
		// Lets the skweek settle on its new tile before it starts moving.
		pause(100);
		p.touche(jaune.getDroite());
		// The same walk moves 2 pixels per step on glue and 4 per step on grey tiles.
		assertEquals("sur la colle", 2, plusPetitPas(8, 11));
		assertEquals("sur le gris", 4, plusPetitPas(12, 16));
	}

	private void pousse(int colonne, int ligne, IntSupplier coord, int sens) {
		placer(jaune, colonne, ligne);
		int avant = coord.getAsInt();
		// sens makes the check work both ways: -1 requires the coordinate to drop by at least 8
		// pixels, 1 to rise by 8.
		attendre("pousse sur " + colonne + "," + ligne, () -> (coord.getAsInt() - avant) * sens >= 8);
	}

	@Test
	public void lesFlechesPoussentLeSkweek() {
		niveauSansMonstres(3);
		pousse(2, 5, jaune::getY, 1);
		pousse(4, 2, jaune::getX, 1);
		pousse(2, 13, jaune::getY, -1);
		pousse(14, 2, jaune::getX, -1);
	}

	@Test
	public void leVerglasFaitGlisserLeSkweekJusquAuBout() {
		niveauSansMonstres(4);
		placer(jaune, 4, 3);
		pause(100);
		p.touche(jaune.getDroite());
		attendre("Jaune part", () -> jaune.getX() > 32 * 4 + 8);
		// The stop key is pressed while on ice, yet the skweek must still slide at least another
		// 32 pixels.
		p.touche(jaune.getStop());
		int x = jaune.getX();
		attendre("Jaune glisse encore", () -> jaune.getX() > x + 32);
		attendre("jusqu'au bout du verglas", () -> (jaune.getX() + 14) / 32 == 17);
		// After 300 more milliseconds the skweek is still in column 17, so the slide ends there.
		pause(300);
		assertTrue((jaune.getX() + 14) / 32 == 17);
	}
}
