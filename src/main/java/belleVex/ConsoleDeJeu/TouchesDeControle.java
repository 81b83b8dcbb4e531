package belleVex.ConsoleDeJeu;

/**
* classe definissant les touches de controles du clavier pour chaque joueur
*/

public class TouchesDeControle{
	/**
	 * These are key codes, one per action, and fields are package-visible so the console reads
	 * them directly.
	 */
	int gauche,droite,haut,bas,stop,fire;
	
	/**
	* constructeur , 6 paramètres:
	* touche pour aller à gauche
	* touche pour aller à droite
	* touche pour aller en haut
	* touche pour aller en bas
	* touche pour arreter le mouvement
	* touche pour tirer
	*/
	public TouchesDeControle(int g, int d, int h, int b, int f, int l){
		gauche = g;	droite = d; haut = h; bas = b; stop = f; fire = l;
	}
}
