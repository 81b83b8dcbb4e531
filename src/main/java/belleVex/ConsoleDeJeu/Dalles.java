/*
 * A floor tile whose character code decides its behaviour. '#' and 'O' block movement and answer
 * balls with 1 and 2. A space kills and has no image, the letters g, r, v, j, b and w are
 * paintable, and C, Y, }, Z, ^ and { change what setModif receives. onPeint switches the code and
 * plays frames 1 to 4 on a fresh thread, 250 ms apart, drawing straight into the Graphics given at
 * construction. Once detruireThread has run, no new animation thread starts.
 */
package belleVex.ConsoleDeJeu;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;



public class Dalles extends Sprite implements Runnable {
	static final int accelerationFleche=2;
	static final int ralentissementColle=2;
	
	private Thread thread = new Thread(this);
	private boolean Run = true;
	private Image[] images;
	private MediaTracker MT;
	private int numImage;
	private char code;
	private String fichiers;
	private Graphics btGC;
	
	/**
	 * Returns true only when the code changes. It stops the animation of the previous code,
	 * restarts it at frame 1 and loads frames 1 to 4 named from fichiers, code and frame number.
	 */
	public boolean onPeint(char car) {
		if (code!=car) {
			// The running animation is stopped before images and numImage are replaced under it.
			if (thread.isAlive()) thread.stop();
			code=car;
			numImage=1;
			
			if (code!=' ') {
				images=new Image[5];
				MT=new MediaTracker(c);
				for (int i=1;i<5;i++)
				{
					setImage (fichiers+code+i+".gif");
					images[i]=getImage();
					MT.addImage(images[i],i);
				}
				try { MT.waitForAll();} catch(InterruptedException ee){
                    System.out.println("Erreur dans le MT");
                    ee.printStackTrace();
                }
			}
			// Run is false after detruireThread, so a destroyed tile still takes the new code but
			// draws no frames.
			if (Run==true) {
				thread=new Thread(this);
				thread.start();
			}
			return true;
		}
		return false;
	}
	
	public boolean dalleTraversable(){

		if (code!='#' && code!='O') return true;
		
		return false;
	}


	public int interactionAvecBalle() {
		if (code=='#') return 1;
		if (code=='O') return 2;
		return 0;
	}

	public boolean dalleQuiTue () {
		if (code==' ') return true;
		return false;
	}
	
	public boolean dalleAPeindre() {

		if (code=='g' || code=='r' || code=='v' || code=='j' || code=='b' || code=='w' ) return true;
		return false;
	}
	
	
	/**
	 * Y, }, ^ and { pass ±2 on one axis in the first two arguments. C passes 2 as the third
	 * argument, and only Z sets the flag. Every other code resets to 0, 0, 1, false.
	 */
	public void modifierLaTrajectoireDeSkweek(Skweek skweek) {
		switch (code) {
			case 'C' : skweek.setModif(0,0,ralentissementColle,false); break;
			case 'Y' : skweek.setModif(0,accelerationFleche,1,false); break;
			case '}' : skweek.setModif(accelerationFleche,0,1,false); break;
			case 'Z' : skweek.setModif(0,0,1,true); break;
			case '^' : skweek.setModif(0,-accelerationFleche,1,false); break;
			case '{' : skweek.setModif(-accelerationFleche,0,1,false); break;
			default : skweek.setModif(0,0,1,false);
		}
	}

	public void run() {
		// Draws frames 1, 2 and 3 with a 250 ms pause after each, then frame 4 after the loop,
		// about 750 ms in all.
		while (numImage<4) {
			dessineToi();
			try { Thread.sleep(250); }
			catch (InterruptedException e){
                System.out.println("Erreur dans le sleep(250);");
                e.printStackTrace();
            }
			numImage++;
		}
		dessineToi();
	}

	public void dessineToi() {
		// Checking the code first keeps a space tile from touching MT, which is never created for
		// a tile built as a space.
		if (code!=' ' && MT.statusID (numImage,false)!=0) {
			btGC.drawImage(images[numImage],x,y,c);
		}
	}

	public void detruireThread() {
		if (thread.isAlive()) thread.stop();
		Run=false;
	}
	
	public int getCode() {
		return code;
	}

	/**
	 * Maps the six colour letters to 0 to 5; any other code gives 6.
	 */
	public int getNumeroDeCouleur() {
		switch (code) {
			case 'g': return 0;
			case 'j': return 1;
			case 'v': return 2;
			case 'b': return 3;
			case 'w': return 4;
			case 'r': return 5;
			default : return 6;
		}
	}
	
	public Dalles (Graphics g,
					int x,
					int y,
					int car,
					String s,
					Console console) {
		
		super(x,y,console);
		
		code=(char)car;
		fichiers=s;
		btGC=g;
        
    	// A space loads no image. Other tiles load only frame 4, the final frame, so they first
    	// appear already complete.
    	if (car!=' ')
        {
            setImage(s+(char)car+"4.gif");
            numImage=4;
            images=new Image[5];
    		MT=new MediaTracker(console);
    		images[4]=getImage();
			MT.addImage(images[4],4);
    		try { MT.waitForAll();} catch(InterruptedException ee){
                System.out.println("Erreur dans le MT");
                ee.printStackTrace();
            }
        }
	}
}
