/*
 * Keeps a sprite's position, console and current image, and loads images through a static cache
 * keyed by resource path, so each file is read once and the same Image is shared by every sprite
 * that asks for it. Subclasses call setImage and then getImage to fill their own image tables.
 */
package belleVex.ConsoleDeJeu;

import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.ImageProducer;
import java.util.Hashtable;
import java.util.Observable;

abstract class Sprite extends Observable  {

  private static Hashtable hashtable = new Hashtable();

  // le skweek
  protected int x;
  protected int y;
  protected Image image;

  // la console
  protected Console c;

  // image pour le skweek ;)
  public void setImage(String file){
    if (hashtable.containsKey(file)) {
      image = (Image)hashtable.get(file);
    } else {
      try {
	// On any failure nothing is cached and image keeps its previous value, so a following getImage
	// returns the last image loaded.
	image = Toolkit.getDefaultToolkit().createImage((ImageProducer)  getClass().getResource(file).getContent());
	hashtable.put(file, image);
      } catch (Exception e) {
	System.out.println("erreur a la lecture de l'image:" + file);
	e.printStackTrace();
      }
    }
  } // end of setImage

  public Image getImage(){
    return image;
  } // end of getImage
    
  public int getX() {
    return x;
  }

  public int getY() {
    return y;
  }


  public Sprite(int x,int y, Console c) {
    this.x=x;
    this.y=y;
    this.c=c;
  }
}
