package belleVex.ConsoleDeJeu;

import java.awt.event.KeyEvent;

 /******************************************************* 
 *                                                      * 
 *                       Skweek.java                    * 
 *                                                      * 
 ******************************************************** 
 *                                                      * 
 *  Cours et gentil! Saute et tire!                     * 
 *                                                      * 
 *******************************************************/
public class Skweek extends PersonnageAnime implements Runnable {
    private Thread thread = new Thread(this);

    // le nom du skweek
    private String nom;

    // les touches de controle pour le skweek
    private TouchesDeControle touches;

    // l'etat du skweek : 0 = mort
    // 1 = debout
    // 2 = par terre
    private int etat;

    // assomme (pour savoir s'il faut soigner Skweek)
    private int assome;

    // Score ?
    private int score;

    // nombre de vies restantes
    private int nbVies;

    // les coordonnees d'origine du skweek
    private int xOrigine;
    private int yOrigine;

    private int modx;
    private int mody;
    private int modificateurVitesse;
    private boolean bloque;
    private int vitesseX;
    private int vitesseY;
    /**
     * Threshold at which accumulated hits knock the Skweek down; each hit while standing adds 20.
     */
    private static final int kO = 100;

    // demarre le thread de ce skweek
    public void demarrer() {
	thread.start();
    }

    public void run() {
	// tourne tant que le skweek
        // n'a pas perdu
	// toutes ses vies
	// remarque: quand il ne lui reste
        // plus de vies, le skweek laisse
	// immobile, les skweek joueurs
        // ayant toujours des vies
        // il n'y aura aucun probleme
	// si le skweek
        // fait tout le tsoin tsoin
            // sur un tableau non cree...
	int avanceX = 0;
	int avanceY = 0;
	// nbVies reaches -1 only in tuerSkweek after the last life, which ends this thread.
	while (nbVies != -1) {

	    // si debout
	    if (etat == 1) { 
	        if (avance) {
		    imageSuivante();

		    // ne pas avancer si bloque par une cle!
		    if(!bloque){
			// il avance
			// => verifie la direction...
			switch (direction) {
			case 0:
			    avanceX=-vitesseMax; avanceY=0;
                    break;
                case 1:
			    avanceX=vitesseMax; avanceY=0;
                    break;
                case 2:
			    avanceX=0; avanceY=-vitesseMax;
                    break;
                case 3:
			    avanceX=0; avanceY=vitesseMax;
                    break;
                default:
                    break;
			} // end of switch (direction)
		    }else{ //bloque!
			avanceX=0; avanceY=0;
		    }

                } else { //n'avance pas
		    avanceX=0; avanceY=0;

	        }		    

            } // end of if (etat == 1)
	    else { // le skweek est par terre
                // image suivante
		imageSuivante();
		avanceX=0; avanceY=0;
		avance = false;

                // on decremente alors sa variable
                // de mise a K-O
		assome--;
		if (assome == 0) {
                    // on est enfin a 0 ! le skweek
		    // se releve
		    etat = 1;     // debout
		    direction = 3;
		    // vers la petite camera
                } // end of if (assome == 0)
            } // end of else

	    // avance (motivation par des modx
            // et mody dus a un craquage)
	    onAvance(modx + avanceX, mody + avanceY);

	    c.interactionSkweek(this);

	    // The block lifts once the key push has fully stopped on both axes.
	    if(bloque&&(vitesseX==0)&&(vitesseY==0)){ //bloquay mais fini cle...
		bloque=false;
	    }
	    // sommeil (c'est bien, il se repose)
	    try {
		Thread.sleep(50);
	    } catch (InterruptedException e) {
		System.out.println("Erreur dans le sleep(50);");
		e.printStackTrace();
	    } // end of try-catch
        } // end of while (nbVies != -1)
    }

    // bouge-toi couscous
    public void changeDirection(int direction) {
	// Direction changes are ignored while the Skweek is down or dead.
	if (etat == 1)
	    this.direction = direction;
    } // end of changeDirection

    // sauver les modificateurs
    public void setModif(int x, int y, int diff, boolean debloqueur) {
	modx = x;
	mody = y;

	modificateurVitesse = diff;

	// With no current speed there is nothing to keep pushing, so the block is cleared whatever is
	// passed.
	if(((vitesseX==0)&&(vitesseY==0))){
		bloque=false;
	}else{
	    bloque=debloqueur;
	}
    } // endof setModif

    // on renvoie les codes clavier
    public int getGauche() {
	return touches.gauche;
    } // end of getGauche
    public int getDroite() {
	return touches.droite;
    } // end of getDroite
    public int getHaut() {
	return touches.haut;
    } // end of getHaut
    public int getBas() {
	return touches.bas;
    } // end of getBas
    public int getStop() {
	return touches.stop;
    } // end of getStop
    public int getFire() {
	return touches.fire;
    } // end of getFire

    // le score ?
    public int getScore() {
	return score;
    } // end of getScore

    // comment il s'appel celui que 
    // apparait en haut de l'ecran :
    public String getNom() {
	return nom;
    } // end of getNom

    // nombre de vies restantes
    public int getNbVies() {
	return nbVies;
    }

    // debout ou a terre ?
    public int getEtat() {
	return etat;
    }

    // modifier le score !
    public void augmenterScore(int combien) {
	score += combien;
    } // end of augmenter

    // et ZOUP!
    public void sePrendreUneBalleDesCopains() {
	// Checked before adding, so a fifth hit (20*5 = 100) only reaches kO, and the sixth knocks
	// down.
	if (assome >= kO) {	// KO a 100 talonnades de cuir
            // setage arriere simple
	    etat = 2;
	    direction = 4;
	    // que ce soit apres...
	    imageSuivante();
	} // end of if 1)
	else if (etat == 1)
	    assome += 20;
    } // end of sePrendreUneBalleDesCopains

    // peint...
    public void dallePeinte() {
	augmenterScore(10);
    }

    // depeint....
    public void dalleDepeinte() {
	augmenterScore(-10);
    }

    // la methode de l'avance
    // modx et mody = modificateurs
    // bouge tout le temps, est-il toujours sur le tableau ?
    // fait l'interation ?
    // utilise le thread !
    protected void onAvance(int modx, int mody) {
	int largeur, hauteur;
	
	// on recupere les tailles
	largeur = c.getLargeur();
	hauteur = c.getHauteur();
	
 
	// on s'occupe de savoir si l'on 
	// va le faire ou pas
	
	int mx = modx/modificateurVitesse;
	int my = mody/modificateurVitesse;

	// ne pas avancer si bloque!
	if(bloque){
	    mx=vitesseX;
	    my=vitesseY;
	}


	// vitesseX/vitesseY record the step actually taken, 0 when blocked by the edge or an obstacle.
	if(mx<0){
	    if ((x >0) && c.interactionSkweekObstacle(this,mx,0)){
		    x = x+mx;
		    vitesseX=mx;
		}else vitesseX=0;
	}
	else if (mx>0){
	    if((x <largeur - width) && c.interactionSkweekObstacle(this,mx,0)){
		    x = x+mx;
		    vitesseX=mx;
		}else vitesseX=0;
	}
	else if (mx==0){
	    vitesseX=0;	
	}

	
	if(my<0){
	    if ((y > 0) && c.interactionSkweekObstacle(this,0,my)){
		    y = y+my;
		    vitesseY=my;
		}else vitesseY=0;
	}
	else if (my>0){
	    if((y < hauteur - height) && c.interactionSkweekObstacle(this,0,my)){
		    y = y+my;
		    vitesseY=my;
		}else vitesseY=0;
	}
	else if (my==0){
	    vitesseY=0;	
	} 
    }// end of avance


    
// paf, je me prends une cle sur le nez...
       public void onMePousse(int modx, int mody) {
	int largeur, hauteur;
	
	// on recupere les tailles
	largeur = c.getLargeur();
	hauteur = c.getHauteur();
	
 
	// on s'occupe de savoir si l'on 
	// va le faire ou pas
	
	int mx = modx/modificateurVitesse;
	int my = mody/modificateurVitesse;

	if(mx<0){
	    if ((x >0))
		if(c.interactionSkweekObstacle(this,mx,0)){
		    x = x+mx;
		    // Push speeds add to the current speed rather than replacing it, unlike onAvance.
		    vitesseX+=mx;
		}
	}
	else if (mx>0){
	    if((x <largeur - width))
		if(c.interactionSkweekObstacle(this,mx,0)){
		    x = x+mx;
		    vitesseX+=mx;
		}
	}
	
	if(my<0){
	    if ((y > 0))
		if(c.interactionSkweekObstacle(this,0,my)){
		    y = y+my;
		    vitesseY+=my;
		}
	}
	else if (my>0){
	    if((y < hauteur - height))
		if(c.interactionSkweekObstacle(this,0,my)){
		    y = y+my;
		    vitesseY+=my;
		}
	}
    }// end of onMePousse
    
    // perd une vie
    public void tuerSkweek() {
	etat = 0;
	nbVies--;
	avance = false;

	vitesseY=0; vitesseX=0;

	// ainsi, on sait que
	if (nbVies == -1) {
	    // le skweek
            // est a jamais mort...
	    // et dans l'autre univers...
	    x = 10000;
	    y = 10000;
	} // end of if (nbVies == -1)
	else {
	    // il retourne a ses coordonnees
            // d'origine, au debut
	    // du tableau en cours...
	    x = xOrigine;
	    y = yOrigine;
	    // With lives left, etat goes back to 1 at once, so the earlier 0 is only momentary.
	    etat = 1;     // de facon
	    direction = 3;  // bouge!
	} // end of else
    } // end of tuerSkweek

    // nouvelle partie : score, vies et etat du constructeur, sur son depart ;
    // un skweek sans vies a fini son thread, il en faut un autre
    public void nouveauJeu() {
	x = xOrigine;
	y = yOrigine;
	score = 0;
	nbVies = 8;
	assome = 0;
	etat = 1;
	direction = 3;
	if (!thread.isAlive()) {
	    thread = new Thread(this);
	    thread.start();
	}
    } // end of nouveauJeu

    // modifie les coordonnees d'origine ; un skweek sans vies
    // reste hors du tableau (nouveauJeu l'y remet)
    public void nouveauTableau(int x, int y) {
	xOrigine = x;
	yOrigine = y;
	if (nbVies != -1) {
	    this.x = x;
	    this.y = y;
	}
	avance = false;
    } // end of nouveauTableau

    public Skweek(String nom,
		  char couleur,
		  TouchesDeControle touches,
		  String fichiers,
		  int x, int y,
		  Console c) {
	// initialise le personnage
	super(true, 4, couleur, fichiers, x, y, c);

	// quelques noms perso...
	this.nom = nom; 
	this.touches = touches;

	// quelques initialisations...
	modx = 0; mody = 0;
	vitesseX=0;vitesseY=0;
	modificateurVitesse = 1;
	nbVies = 8;
	score = 0;
	etat = 1;

	// *************************
	// Chargement des images
        // *************************

	for (int i = nbDImages; i < nbDImagesMax; i++) {
	    // on lit l'image ;)
	    setImage(fichiers + couleur + (i + 1) + ".gif");
	    images[i] = getImage();

	    // on ajoute
	    MT.addImage(images[i], i);

	} // end of for tablo...
	
	try {
	    MT.waitForAll();
	} catch (InterruptedException e) {
	    System.out.println("Erreur dans le MT");
	    e.printStackTrace();
	} // end of try-catch

    } // end of constructeur	    
    
    // constructeur par defaut
    public Skweek(Console c) {
	this("Skweek",
	     'j',
	     new TouchesDeControle(KeyEvent.VK_LEFT, KeyEvent.VK_RIGHT, KeyEvent.VK_UP, KeyEvent.VK_DOWN, KeyEvent.VK_0, KeyEvent.VK_ENTER),
	     "../images/" + "skweek",
	     0, 0,
	     c);
    } // end of Skweek

} // end of Skweek
