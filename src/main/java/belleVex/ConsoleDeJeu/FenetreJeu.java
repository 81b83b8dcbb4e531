package belleVex.ConsoleDeJeu;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.Label;
import java.awt.event.ActionListener;
import java.util.Observable;
import java.util.Observer;


public class FenetreJeu extends Frame implements Observer {
	private Console c;
	private Label haut;
	private Label bas;
	
	/**
	 * Expects an int array in the slot layout of Console.afficher: 0 is tiles, 1 is level, 3i+2 is
	 * the score of skweek i and 3i+3 its tiles.
	 */
	public void update(Observable o, Object obj) {
		int[] valeurs=(int[])obj;
		String texte=new String();
		haut.setText("Tiles: "+String.valueOf(valeurs[0])+" Level: "+String.valueOf(valeurs[1]));
		for (int i=0;i<c.getNbSkweeks();i++) {
			String nb;
			int v=c.getSkweekByNumber(i).getNbVies();
			if (v==-1) nb="-";
			else nb= String.valueOf(v);
			texte=texte+c.getSkweekByNumber(i).getNom()+": Score: "+valeurs[3*i+2]+" Tiles: "+valeurs[3*i+3]+" Lifes: "+nb+"  ";
		}
		bas.setText(texte);
		
	}
	
	public FenetreJeu (ActionListener l) {
		

		setTitle("BelleVex");
		setBounds(10,10,300,300);

		this.setLayout(new BorderLayout());
		
		c=new Console();
		
		add("Center",c);


		haut=new Label("Tiles : 000");
		add("North",haut);
		bas=new Label("j: 0");
		add("South",bas);
		
		pack();
		// Started after pack so the canvas is displayable. The observer is added after this
		// because demarrer creates the Affichage.
		c.demarrer();
        setVisible(true);
        
        c.getAffichage().addObserver(this);
	}	
}
