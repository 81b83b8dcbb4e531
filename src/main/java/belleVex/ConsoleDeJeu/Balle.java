/*
 * A projectile sprite that moves itself on its own thread, which the constructor starts once the
 * image has loaded. Every tick of about 50 ms it steps vitesse pixels in direction 0 left, 1
 * right, 2 up or 3 down, asking the Console whether a tile is in the way. A result of 4 reverses
 * the direction, and any other nonzero result ends the flight. After the move it asks the Console
 * whether it struck a monster or a skweek. When the flight ends for any reason, it reports
 * numBalle to the PersonnageAnime given at construction.
 */
package belleVex.ConsoleDeJeu;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;


public class Balle extends Sprite implements Runnable{
    
    /**
     * Hit box in pixels, used for the canvas bounds in run and by Console for its collision tests.
     */
    private static final int width = 10;
    private static final int height = 9;
    private Thread thread = new Thread(this);
    private Image[] images;
    private MediaTracker MT;
    private int direction;
    private String fichiers;
    private int vitesse;
    private int numImage;
    private PersonnageAnime personnage;
    private char couleur;
    private int numBalle;
    /**
     * Remaining ticks. The constructor sets it to 200, so a ball lives at most 200 ticks of at
     * least 50 ms each, about 10 s or 1200 pixels at speed 6.
     */
    private int dureeDeVie;
    
    public void run() {
        final int largeur = c.getLargeur();
        final int hauteur = c.getHauteur();
        int resultat=0;
        boolean continuer=true;
        
        while (continuer) {
            // un resultat de 4 fait rebondir la balle
            switch (direction) {
                case 0 :
                    // At the left edge the wall query is skipped, so resultat keeps the previous
                    // tick's value. The ball then bounces only if that value was 4, and stops
                    // otherwise; the other three cases work the same way.
                    if (x>0 && (resultat = c.interactionBalleMur(this,-vitesse,0)) == 0) {
                        x -= vitesse;
                    } else {
                        if (resultat == 4) direction = 1;
                        else continuer = false;
                    }
                    break;
                case 1 :
                    if (x<largeur-width && (resultat = c.interactionBalleMur(this,vitesse,0)) == 0) {
                        x += vitesse;
                    } else {
                        if (resultat == 4) direction = 0;
                        else continuer = false;
                    }
                    break;
                case 2:
                    if (y>0 && (resultat = c.interactionBalleMur(this,0,-vitesse)) == 0) {
                        y -= vitesse;
                    } else {
                        if (resultat == 4) direction = 3;
                        else continuer = false;
                    }
                    break;
                case 3:
                    if (y<hauteur-height && (resultat = c.interactionBalleMur(this,0,vitesse)) == 0) {
                        y += vitesse;
                    } else {
                        if (resultat == 4) direction = 2;
                        else continuer = false;
                    }
                    break;
            }
            
            dureeDeVie--;
            if (dureeDeVie == 0) {
                continuer = false;
            }
            // Hits are tested only while the ball is still alive, and a false answer means the
            // ball was absorbed.
            if (continuer) {
                continuer = c.interactionBalle(this);
            }
            
            try { Thread.sleep(50); }
            catch (InterruptedException e){
                System.out.println("Erreur dans le sleep(50);");
                e.printStackTrace();
            }
        }
        
        // Runs once after the loop, so the owner hears of each ending in the same way: a wall,
        // expiry or a hit.
        personnage.ballePerdue(numBalle);
    }
    
    public static int getWidth() {
        return width;
    }
    
    public static int getHeight() {
        return height;
    }
    
    public char getCouleur() { return couleur; }
    
    public void setDirection(char direction){
        this.direction = direction;
    }
    
    public void dessineToi(Graphics btGC) {
        // Draws only when the tracker reports a nonzero status for image 0, that is, once loading
        // has at least begun.
        if (MT.statusID (numImage,false)!=0)
            btGC.drawImage (images[numImage],x,y,c);
    }
    
    public void detruireThread() {
        if (thread.isAlive()){
            thread.stop();
        }
    }
    
    public Balle (int num,
            char car,
            int dir,
            int x,
            int y,
            Console console,
            PersonnageAnime pers) {
        
        super(x,y,console);
        	setImage("../images/balle"+car+".gif");
        
        numBalle = num;
        direction = dir;
        couleur=car;
        dureeDeVie = 200;
        vitesse = 6;
        
        personnage = pers;
        
        images = new Image[1];
        MT=new MediaTracker(console);
        for (int i=0;i<1;i++) {
            images[i]=getImage();
            MT.addImage(images[i],i);
        }
        // Blocks the constructing thread until the image has loaded, so run and dessineToi find it
        // ready.
        try { MT.waitForAll();} catch(InterruptedException ee){
            System.out.println("Erreur dans le MT");
            ee.printStackTrace();
        }
        
        // Started last so that run sees every field already set.
        thread.start();
     }
}
