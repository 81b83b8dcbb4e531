/*
 * Checks the game window as Go opens it: its title, the level, the four skweeks, and each HUD
 * label. It also checks the menu items New and Exit. The labels and menu items are read from the
 * frame by reflection. Menu actions are sent on the AWT event thread without waiting for them, so
 * each test then polls with attendre for the outcome.
 */
package belleVex;

import static belleVex.ConsoleDeJeu.Partie.attendre;
import static belleVex.ConsoleDeJeu.Partie.lire;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.EventQueue;
import java.awt.MenuItem;
import java.awt.Window;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JLabel;

import org.junit.Rule;
import org.junit.Test;

import belleVex.ConsoleDeJeu.Monstre;
import belleVex.ConsoleDeJeu.Partie;
import belleVex.ConsoleDeJeu.Skweek;
import belleVex.ConsoleDeJeu.TableauDeDalles;
import belleVex.Interface.jQuit;

public class GoTest {

	@Rule
	public final Partie p = new Partie();

	private String texte(String champ) {
		return ((JLabel) lire(p.go.f, champ)).getText();
	}

	private String texte(String champ, int j) {
		return ((JLabel[]) lire(p.go.f, champ))[j].getText();
	}

	private void menu(String item) {
		MenuItem mi = (MenuItem) lire(p.go.f, item);
		// invokeLater returns before the action runs, so callers must wait for its effect.
		EventQueue.invokeLater(() -> mi.dispatchEvent(new ActionEvent(mi, ActionEvent.ACTION_PERFORMED, mi.getLabel())));
	}

	@Test
	public void leJeuSOuvreSurLeNiveau1AvecQuatreSkweeksEtDesMonstresQuiBougent() {
		assertTrue(p.go.f.isShowing());
		assertEquals("belleVex", p.go.f.getTitle());
		assertEquals(4, p.c.getNbSkweeks());
		assertEquals(1, p.niveau());
		Monstre m = p.tab().getMonstre(0);
		int x = m.getX(), y = m.getY();
		attendre("un monstre bouge", () -> m.getX() != x || m.getY() != y);
		attendre("le HUD affiche le niveau 1 et 8 vies", () -> texte("Niveau").equals("Niveau : 1")
				&& texte("life", 0).equals("Lifes : 8") && texte("life", 3).equals("Lifes : 8"));
	}

	@Test
	public void chaqueCaseDeAfficherArriveSurSonEtiquette() {
		TableauDeDalles t = p.tab();
		// Scores of 1000 to 4000 give each skweek's label a different value.
		for (int j = 0; j < 4; j++) p.skweek(j).augmenterScore(1000 * (j + 1));
		// Nine deaths from 8 lives leave -1, which the HUD shows as "Lifes : -".
		for (int k = 0; k < 9; k++) p.skweek(2).tuerSkweek();
		Skweek v = p.skweek(1);
		// Column 17, row 1 gives Vert a second painted tile.
		Partie.placer(v, 17, 1);
		attendre("Vert peint une deuxieme dalle", () -> t.getNbDalles(2) == 2);
		attendre("chaque etiquette montre sa valeur", () -> {
			for (int j = 0; j < 4; j++) {
				if (!texte("score", j).equals("Score : " + p.skweek(j).getScore())
						|| !texte("dalles", j).equals("Dalles : " + t.getNbDalles(j + 1))
						|| !texte("life", j).equals(j == 2 ? "Lifes : -" : "Lifes : 8")) return false;
			}
			// The Dallesg label shows the grey count, getNbDalles(0).
			return texte("Dallesg").equals("Dalles : " + t.getNbDalles(0)) && texte("Niveau").equals("Niveau : 1");
		});
	}

	@Test
	public void nouveauRepartDuNiveau1AvecTousLesSkweeks() {
		p.aller(3);
		p.skweek(0).augmenterScore(500);
		Skweek v = p.skweek(1);
		for (int k = 0; k < 9; k++) v.tuerSkweek();
		// Vert's thread must have ended before New is chosen.
		attendre("Vert n'a plus de thread", () -> !((Thread) lire(v, "thread")).isAlive());
		p.laisserPeindre();
		menu("miNew");
		attendre("le niveau 1", () -> p.niveau() == 1);
		for (int j = 0; j < 4; j++) {
			Skweek s = p.skweek(j);
			// A score of 10 or less allows for the starting tile painted after the reset.
			attendre("skweek " + j + " remis a zero", () -> s.getNbVies() == 8 && s.getScore() <= 10);
		}
		assertEquals(p.tab().positionSkweekX(1), v.getX());
		p.touche(v.getGauche());
		// Vert moving left again shows that the skweek killed earlier plays again after New.
		attendre("Vert rejoue", () -> v.getX() < p.tab().positionSkweekX(1));
	}

	@Test
	public void nonSurtoutPasFermeLaBoiteEtLeJeuContinue() throws Exception {
		menu("miExit");
		attendre("la boite jQuit", () -> quitter() != null);
		jQuit q = quitter();
		// invokeAndWait clicks Non on the event thread and blocks until the click has been
		// handled.
		EventQueue.invokeAndWait(() -> ((JButton) lire(q, "Non")).doClick());
		attendre("la boite se ferme", () -> quitter() == null);
		Skweek s = p.skweek(0);
		p.touche(s.getDroite());
		// More than 2 yellow tiles means the skweek walked and painted after the box closed, and
		// the HUD count must match.
		attendre("le skweek avance et le HUD suit", () -> p.tab().getNbDalles(1) > 2
				&& texte("dalles", 0).equals("Dalles : " + p.tab().getNbDalles(1)));
	}

	private static jQuit quitter() {
		// Returns the first jQuit window that is showing, or null when none is.
		for (Window w : Window.getWindows())
			if (w instanceof jQuit && w.isShowing()) return (jQuit) w;
		return null;
	}
}
