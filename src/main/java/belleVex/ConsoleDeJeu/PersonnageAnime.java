package belleVex.ConsoleDeJeu;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;

/*******************************************************
 *                                                     *
 *                 PersonnageAnime.java                *
 *                                                     *
 *******************************************************/
public abstract class PersonnageAnime extends Sprite {
    // nbDImages = nombre d'images dont on a besoin ;)
    // tempsMax = combien de cycles avant de changer d'image
    // width, height = largeur et hauteur max de skweek
    // nbBalles =  le maximum de balles de skweek
    // vitesseMax = la vitesse du skweek
    protected static final int nbDImages = 12;
    /**
     * The three extra slots hold images 13 to 15; with direction 4, numAff 1 to 3 gives indices 12
     * to 14.
     */
    protected static final int nbDImagesMax = nbDImages + 3;
    protected static final int tempsMax = 5;
    protected static final int width = 29;
    protected static final int height = 25;
    protected static final int nbBalles = 8;

    // Images du skweek
    protected Image[] images;

    // MediaTracker du skweek (ben, faut pas le jeter au poubelle quand meme !)
    protected MediaTracker MT;

    // l'image numero ...
    // 0 : gauche
    // 1 : droite
    // 2 : haut
    // 3 : bas
    // 4 : dans la bouse
    protected int direction = 3;

    // Numero de l'image a afficher (1, 2, 3, 1, 2,...)
    protected int numImage = 2;
    // quand le skweek est arrete, l'image numero 2 s'affiche
    // mais lors du prochain appel a la methode avanceSkweek,
    // l'image numero 3 doit etre affichee.
    // => on a besoin de deux numeros d'images :
    // - nunero d'image qui sera affichee
    // - numero de l'image qui est affichee
    protected int numAff = 2;

    // temps
    protected int temps = tempsMax;

    // Base du nom de l'image 
    protected String fichiers;

    // vitesse max.
    protected int vitesseMax;

    // balles du personnage
    // balle[i] et balleLancee[i] sont associes
    // admet que la ieme balle est en vol si true
    protected Balle[] balle;
    protected boolean[] balleLancee;

    // couleur du personnage
    protected char couleur;

    // avance ?
    protected boolean avance;

    // image suivante ! (si le skweek est en marche)
    public void imageSuivante() {
	// The frame advances once every tempsMax+1 calls: with tempsMax 5, every sixth call.
	if (temps == 0) {
	    numImage++;

	    // on verifie si numImage est trop grand
	    if (numImage == 5)
		numImage = 1;

	    // on met numAff a jour
	    if (numImage == 4)
		numAff = 2;
	    else
		numAff = numImage;

	    // et on reinitialise le temps
	    temps = tempsMax;

	}
	// temps != 0 => on va attendre...
	else
	    temps--;
    } // end of imageSuivante

    // avance ou pas ?
    public void setAvance(boolean av) {
	avance = av;
    } // end of setAvance

    // couleur
    public char getCouleur() {
	return couleur;
    } // end of getCouleur

    // largeur
    public int getWidth() {
	return width;
    } // end of getWidth

    // hauteur
    public int getHeight() {
	return height;
    } // end of getHeight

    // just go ahead !
    public void fire() {
	// Finds the first free slot; when all 8 bullets are in flight the shot is ignored.
	int lesBalles = 0;

	// cherche la premiere balle qui n'est pas en vol
	while ((lesBalles < nbBalles) && (balleLancee[lesBalles])) {
	    lesBalles++;
	}

	// est-on arrive au bout des balles ?
	if (lesBalles < nbBalles) {
	    // reinitialiser me booleen associe a cette balle
	    balleLancee[lesBalles] = true;

	    // creer la balle associee
	    balle[lesBalles] = new Balle(lesBalles,
					 couleur,
					 direction,
					 x + (width / 2) - (Balle.getWidth() / 2),
					 y + (height / 2) - (Balle.getHeight() / 2),
					 c,
					 this);
	} // end of if (lesBalles < nbBalles)

    } // end of fire

    public void ballePerdue(int numero) {
	balleLancee[numero] = false;
    } // end of ballePerdue

    // dessinetoi !
    public void dessineToi(Graphics g) {
	// Image index is numAff + 3*direction - 1: for example direction 1 and numAff 2 gives 4, the
	// second right-facing image.
	int idTemp;

	// attend que l'image soit chargee
	if (MT.statusID((idTemp = numAff + 3 * direction - 1), false) != 0) {
	    // et enfin on a l'image du skweek!
	    g.drawImage(images[idTemp], x, y, c);
	} // end of if(MT)

	// dessine les balles en vol
	for (int i=0; i < nbBalles; i++) {
	    if (balleLancee[i]) {
		(balle[i]).dessineToi(g);
	    }
	}
    } // end of dessineToi

    // fait tout le tsoin tsoin quand le tableau est termine
    public void tableauTermine() {
	// on arrete de bouger lorsque le
        // tableau est termine
	// et on detruit toutes les balles
	setAvance(false);
	for (int j = 0; j < nbBalles; j++) {
	    // Slots never fired are null and are skipped.
	    if (balle[j] != null) {
		(balle[j]).detruireThread();
		ballePerdue(j);
	    } // end of if (balle[j] != null)
	} // end of for (int j=0; j<nbBalles; j++)
    } // end of tableauTermine

    // constructeur
    public PersonnageAnime(boolean balles, int vitesse, char couleur,
			   String fichiers,
			   int x, int y,
			   Console c) {
	super(x, y, c);
	this.fichiers = fichiers;
	this.couleur = couleur;

	// Ce personnage a-t-il des balles ?
	if (balles) {
	    // creation du tableau balle et des booleens assoc.
	    balle = new Balle[nbBalles];
	    balleLancee = new boolean[nbBalles];

	    // au debut, aucune balle n'a ete lancee.
	    for (int i = 0; i < nbBalles; i++) {
		balleLancee[i] = false;
	    } // end of for(i)

	} // end of if (balles)

	// vitesse
	this.vitesseMax = vitesse;

	// AVANCE ??
	avance = false;

	// Remplir ce tableau
	images = new Image[nbDImagesMax]; // <=> new Image[nbDImages+3];

	// creation du objet MT
	MT = new MediaTracker(c);
	// *************************
	// Chargement des images
        // *************************
	for (int i = 0; i < nbDImages; i++) {
	    setImage(fichiers + couleur + (i + 1) + ".gif");
	    images[i] = getImage();

	    // on ajoute
	    MT.addImage(images[i], i);

	} // end of for

	try {
	    MT.waitForAll();
	} catch (InterruptedException e) {
            System.out.println("Erreur dans le MT");
            e.printStackTrace();
	} // end of try-catch

    } // end of constructeur

} // end of PersonnageAnime
