/*
 * Observable that stores a numbered value, then notifies observers with itself so they can read
 * getNum and getO.
 */
package belleVex;

import java.util.Observable;


public class Affichage extends Observable{
	
	private int num;
	private Object o;
	
	public void onAffiche (int numero, Object objet) {
		num=numero;
		o=objet;
		setChanged();
		notifyObservers (this);
	}
	
	public int getNum() {
		return num;
	}
	
	public Object getO() {
		return o;
	}

}
