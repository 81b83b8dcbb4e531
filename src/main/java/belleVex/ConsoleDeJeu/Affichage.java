/*
 * Forwards an int array to observers, calling setChanged first because notifyObservers does
 * nothing without it.
 */
package belleVex.ConsoleDeJeu;

import java.util.Observable;


public class Affichage extends Observable{
		
	public void onAffiche (int[] o) {
		setChanged();
		notifyObservers (o);
	}
}
