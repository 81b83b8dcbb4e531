/*
 * Checks what happens when a skweek touches a monster, and how monsters move. A skweek is put on a
 * monster by setting its x and y to the monster's, then the test polls for the effect. The lives
 * shown on the HUD are caught by an observer on the display, which stores the text for case 4 in
 * viesAffichees. The last test stops a monster's thread and calls interactionMonstreObstacle
 * directly on a fixed position.
 */
package belleVex.ConsoleDeJeu;

import static belleVex.ConsoleDeJeu.Partie.attendre;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.function.BooleanSupplier;

import org.junit.Rule;
import org.junit.Test;

import belleVex.Affichage;

public class MonstreTest {

	@Rule
	public final Partie p = new Partie();
	private final Skweek jaune = p.skweek(0);
	/**
	 * Written inside the observer and read by attendre's polling loop, so each read sees the
	 * latest HUD text.
	 */
	private volatile String viesAffichees;

	/** Le skweek va sur le monstre, qui ne fait qu'un pixel par pas. */
	private void toucher(Monstre m, String quoi, BooleanSupplier fait) {
		// Reset on every call only, not during the wait, so the monster's own movement settles the
		// contact.
		jaune.x = m.getX();
		jaune.y = m.getY();
		attendre(quoi, fait);
	}

	@Test
	public void toucherUnMonstreCouteUneVieEtLaDerniereMetHorsJeu() {
		p.c.getAffichage().addObserver((o, a) -> {
			// Only case 4 of Affichage carries the lives text.
			if (((Affichage) a).getNum() == 4) viesAffichees = (String) ((Affichage) a).getO();
		});
		Monstre m = p.tab().getMonstre(0);
		toucher(m, "Jaune perd une vie", () -> jaune.getNbVies() == 7);
		assertEquals(p.tab().positionSkweekX(0), jaune.getX());
		assertEquals(p.tab().positionSkweekY(0), jaune.getY());
		// From 7 lives, seven more deaths leave 0, so the next touch gives -1 and takes the skweek
		// off the board at 10000.
		for (int k = 0; k < 7; k++) jaune.tuerSkweek();
		toucher(m, "Jaune perd sa derniere vie", () -> jaune.getNbVies() == -1);
		assertEquals(10000, jaune.getX());
		attendre("le HUD montre Lifes : -", () -> "Lifes : -".equals(viesAffichees));
		p.touche(8);
		// Cleared after the level change, so the wait below needs a new notification from level 2.
		viesAffichees = null;
		assertEquals(10000, jaune.getX());
		assertEquals(10000, jaune.getY());
		attendre("le HUD du niveau 2 montre Lifes : -", () -> "Lifes : -".equals(viesAffichees));
	}

	@Test
	public void toucherUnMonstreADelivrerRapporte1000() {
		p.aller(2);
		Monstre m = p.tab().getMonstre(0);
		int score = jaune.getScore();
		toucher(m, "le monstre est delivre", () -> m.direction == 4);
		// A margin of 10 allows for one tile painted on the way, worth 10 points.
		assertEquals(1000, jaune.getScore() - score, 10);
		// Freeing the monster costs no life, so the skweek keeps 8.
		assertEquals(8, jaune.getNbVies());
	}

	@Test
	public void unMonstrePeintreRepeintLesDalles() {
		p.aller(3);
		TableauDeDalles t = p.tab();
		assertTrue(t.getMonstre(3).estUnPeintre());
		attendre("des dalles rouges", () -> t.getNbDalles(5) > 1);
	}

	@Test
	public void unMonstreNeVaPasSurUneDalleVide() {
		p.aller(4);
		Monstre m = p.tab().getMonstre(0);
		m.detruireThread();
		// 32 * 5 - 15 = 145 and 25 * 10 = 250 put the monster just left of the empty tile at
		// column 5, row 10. Moving right toward that tile gives false, while moving left or up
		// gives true.
		m.x = 32 * 5 - 15;
		m.y = 25 * 10;
		assertFalse(p.c.interactionMonstreObstacle(m, 1, 0));
		assertTrue(p.c.interactionMonstreObstacle(m, -1, 0));
		assertTrue(p.c.interactionMonstreObstacle(m, 0, -1));
	}
}
