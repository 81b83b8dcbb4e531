/*
 * Entry point. main builds a Go, which creates the Console and loads six icon images from
 * classpath resources. It then builds the window with itself as the action listener, starts the
 * Console and shows the window. actionPerformed exits on Quit and restarts the game on Nouveau.
 */
package belleVex;

import belleVex.ConsoleDeJeu.Console;
import belleVex.Interface.FenetreJeu;

import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.ImageProducer;
import java.io.IOException;


public class Go implements ActionListener{
	
	FenetreJeu f;
	Console c;
	
	public static void main(String[] args) {
		new Go();
	}
		
	public void actionPerformed(ActionEvent e) {
		String commande = e.getActionCommand();
		
		if (commande.equals("Quit")) {
			System.out.println("A bientot !");
			System.exit(0);
		}
		else { 
			// Nouveau restarts at level 1 with the same Console and window; any other command is
			// ignored.
			if (commande.equals("Nouveau")) {
				System.out.println("Nouveau jeu");
				c.nouveauJeu();
			}
		}
	}
	
	public Go() {
		Image [] icones = new Image[6];
        c=new Console();
        
        try {
            // An IOException stops the loading here, and the remaining icon slots stay null.
            icones[0]=Toolkit.getDefaultToolkit().createImage((ImageProducer)getClass().getResource("images/skweekj12.gif").getContent());
            icones[1]=Toolkit.getDefaultToolkit().createImage((ImageProducer)getClass().getResource("images/skweekv12.gif").getContent());
            icones[2]=Toolkit.getDefaultToolkit().createImage((ImageProducer)getClass().getResource("images/skweekb12.gif").getContent());
            icones[3]=Toolkit.getDefaultToolkit().createImage((ImageProducer)getClass().getResource("images/skweekw12.gif").getContent());
            icones[4]=Toolkit.getDefaultToolkit().createImage((ImageProducer)getClass().getResource("images/skweekj14.gif").getContent());
            icones[5]=Toolkit.getDefaultToolkit().createImage((ImageProducer)getClass().getResource("images/mountong11.gif").getContent());
        } catch (IOException e) {
            System.out.println("erreur a la lecture de l'image");
            e.printStackTrace();
        }
		
		f = new FenetreJeu(this, c, "belleVex", icones);
		c.demarrer();
        f.setVisible(true);
        // Registered after demarrer, because getAffichage returns null until demarrer creates the
        // Affichage.
        c.getAffichage().addObserver(f);
	}
	
}
