package belleVex;

import static belleVex.ConsoleDeJeu.Partie.attendre;
import static belleVex.ConsoleDeJeu.Partie.lire;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.swing.JLabel;

import org.junit.Rule;
import org.junit.Test;

import belleVex.ConsoleDeJeu.Monstre;
import belleVex.ConsoleDeJeu.Partie;

public class GoTest {

	@Rule
	public final Partie p = new Partie();

	private String texte(String champ) {
		return ((JLabel) lire(p.go.f, champ)).getText();
	}

	private String texte(String champ, int j) {
		return ((JLabel[]) lire(p.go.f, champ))[j].getText();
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
}
