/*
 * Checks how a skweek's shots fly, stop, bounce, hit monsters and other skweeks. Each test works
 * through the Partie rule: it usually stops the monsters first, puts the yellow skweek on a tile,
 * turns it right and presses its fire key. It then polls with attendre until a ball's position or
 * the count of balls in flight reaches the expected state. Times measured around those waits tell
 * a stop on a wall apart from a ball that dies of age.
 */
package belleVex.ConsoleDeJeu;

import static belleVex.ConsoleDeJeu.Partie.attendre;
import static belleVex.ConsoleDeJeu.Partie.lire;
import static belleVex.ConsoleDeJeu.Partie.placer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;

public class BalleTest {

	@Rule
	public final Partie p = new Partie();
	/**
	 * Initialised after p in declaration order, so this skweek belongs to the game that the rule
	 * drives and closes.
	 */
	private final Skweek jaune = p.skweek(0);

	private int enVol(Skweek s) {
		int n = 0;
		// Each true slot in balleLancee is one ball still in flight, so 0 means every ball of this
		// skweek has stopped.
		for (boolean b : s.balleLancee) if (b) n++;
		return n;
	}

	private void tirerADroite(Skweek s, int colonne, int ligne) {
		placer(s, colonne, ligne);
		// Direction 1 is right, the same value that the right key sets in ToucheTest.
		s.changeDirection(1);
		p.touche(s.getFire());
	}

	@Test
	public void uneBalleVaDansLeSensDuSkweekEtSArreteSurUnDiese() {
		p.arreterMonstres();
		tirerADroite(jaune, 15, 1);
		Balle b = jaune.balle[0];
		int x = b.getX(), y = b.getY();
		// A 12 pixel margin proves the ball really moved right, not just by one step.
		attendre("la balle part a droite", () -> b.getX() > x + 12);
		assertEquals(y, b.getY());
		long debut = System.currentTimeMillis();
		attendre("la balle s'arrete", () -> enVol(jaune) == 0);
		// Another test shows a ball dying of age takes over 9 seconds, so a stop within 5 seconds
		// must come from the wall.
		assertTrue("arretee par le #, pas par l'age", System.currentTimeMillis() - debut < 5000);
		// The ball's right edge stays at or before 19 * 32 + 6 = 614 pixels, which is column 19
		// plus a few pixels.
		assertTrue(b.getX() + Balle.getWidth() <= 19 * 32 + 6);
	}

	@Test
	public void uneBalleRebonditEntreDeuxOJusquALaFinDeSaVie() {
		p.arreterMonstres();
		long debut = System.currentTimeMillis();
		tirerADroite(jaune, 9, 10);
		Balle b = jaune.balle[0];
		// Past 17 * 32 = 544 pixels the ball has reached the right O. Below 3 * 32 = 96 it is back
		// at the left O, and past 128 it has bounced again.
		attendre("la balle atteint le O de droite", () -> b.getX() > 17 * 32);
		attendre("elle revient au O de gauche", () -> b.getX() < 3 * 32);
		attendre("elle repart", () -> b.getX() > 4 * 32);
		attendre("elle meurt de vieillesse", () -> enVol(jaune) == 0);
		// Still in flight after more than 9 seconds of bouncing, so the ball dies of age, not on a
		// wall.
		assertTrue(System.currentTimeMillis() - debut > 9000);
	}

	@Test
	public void uneBalleTueLeMonstreSimpleDelivreLeMonstreADelivrerEtPasLInvincible() {
		p.aller(2);
		TableauDeDalles t = p.tab();
		Monstre aDelivrer = t.getMonstre(0), invincible = t.getMonstre(3), simple = t.getMonstre(4);
		assertTrue(aDelivrer.doitEtreDelivre());
		// An x of 10000 is where a removed sprite is parked off the board.
		p.tirerSur(jaune, simple, "le monstre simple meurt", () -> simple.getX() == 10000);
		assertEquals(0, lire(t, "nbDoitMourir"));
		// Direction 4 is the state of a freed monster that shows its heart.
		p.tirerSur(jaune, aDelivrer, "le monstre a delivrer montre son coeur", () -> aDelivrer.direction == 4);
		attendre("puis s'en va", () -> aDelivrer.getX() == 10000);
		assertEquals(2, lire(t, "nbSkweezettes"));
		// With its thread stopped, the invincible monster keeps still, so a shot from 40 pixels to
		// its left is sure to reach it.
		invincible.detruireThread();
		attendre("les balles sont retombees", () -> enVol(jaune) == 0);
		jaune.x = invincible.getX() - 40;
		jaune.y = invincible.getY();
		jaune.changeDirection(1);
		p.touche(jaune.getFire());
		Balle b = jaune.balle[0];
		attendre("la balle s'arrete sur l'invincible", () -> enVol(jaune) == 0);
		// The ball stopped before passing the monster's body, and the monster's etat stays 4.
		assertTrue(b.getX() < invincible.getX() + 29);
		assertEquals(4, lire(invincible, "etat"));
	}

	@Test
	public void assezDeBallesMettentUnSkweekATerreEtATerreIlNeTirePas() {
		p.arreterMonstres();
		Skweek vert = p.skweek(1);
		placer(vert, 6, 1);
		// Five shots from column 2 toward Vert standing in column 6 of the same row.
		for (int k = 0; k < 5; k++) tirerADroite(jaune, 2, 1);
		attendre("cinq balles touchent Vert", () -> enVol(jaune) == 0);
		// Five hits leave Vert in state 1. The sixth brings state 2, in which his fire key
		// launches nothing.
		assertEquals(1, vert.getEtat());
		tirerADroite(jaune, 2, 1);
		attendre("la sixieme le met a terre", () -> vert.getEtat() == 2);
		p.touche(vert.getFire());
		assertEquals(0, enVol(vert));
	}

	@Test
	public void huitBallesAuPlusEnVol() {
		p.arreterMonstres();
		// Nine presses of fire in a row leave only 8 balls in flight.
		for (int k = 0; k < 9; k++) tirerADroite(jaune, 1, 1);
		assertEquals(8, enVol(jaune));
	}
}
