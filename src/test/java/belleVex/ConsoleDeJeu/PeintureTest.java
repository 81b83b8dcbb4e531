/*
 * Checks painting: a skweek standing on a grey tile takes it for 10 points, and another skweek can
 * take it over. Counts come from getNbDalles, where code 0 is grey and codes 1 to 4 are the four
 * skweeks' colours.
 */
package belleVex.ConsoleDeJeu;

import static belleVex.ConsoleDeJeu.Partie.attendre;
import static belleVex.ConsoleDeJeu.Partie.placer;
import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;

public class PeintureTest {

	@Rule
	public final Partie p = new Partie();

	@Test
	public void unSkweekPeintLaDalleGriseEtRepeintCelleDUnAutre() {
		p.arreterMonstres();
		TableauDeDalles t = p.tab();
		Skweek jaune = p.skweek(0), vert = p.skweek(1);
		// Every skweek first paints its own starting tile.
		attendre("chacun a peint sa dalle de depart", () -> t.getNbDalles(1) == 1 && t.getNbDalles(2) == 1
				&& t.getNbDalles(3) == 1 && t.getNbDalles(4) == 1);
		int gris = t.getNbDalles(0), scoreJaune = jaune.getScore(), scoreVert = vert.getScore();

		placer(jaune, 5, 1);
		attendre("Jaune peint la dalle grise", () -> t.getNbDalles(1) == 2);
		// Painting takes one grey tile and gives 10 points.
		assertEquals(gris - 1, t.getNbDalles(0));
		assertEquals(scoreJaune + 10, jaune.getScore());

		placer(jaune, 1, 1);
		placer(vert, 5, 1);
		attendre("Vert repeint la dalle de Jaune", () -> t.getNbDalles(2) == 2);
		// Repainting moves the tile from Jaune to Vert. The grey count stays the same, Jaune keeps
		// his score, and only Vert gains 10 points.
		assertEquals(1, t.getNbDalles(1));
		assertEquals(gris - 1, t.getNbDalles(0));
		assertEquals(scoreJaune, jaune.getScore());
		assertEquals(scoreVert + 10, vert.getScore());
	}
}
