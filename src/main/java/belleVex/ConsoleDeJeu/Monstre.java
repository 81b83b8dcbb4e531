package belleVex.ConsoleDeJeu;

 /******************************************************* 
 *                                                      * 
 *                       Monstre.java                   * 
 *                                                      * 
 ********************************************************
 *                                                      *
 *   Cette classe les Monstres                          *
 *                                                      *
 *******************************************************/
public class Monstre extends PersonnageAnime implements Runnable {
    // le thread associe au monstre
    private Thread thread = new Thread(this);

    // le repertoire des images
    static final String repDesImages = "../images/";

    // les coordonnees d'origine
    private int xOrigine;
    private int yOrigine;

    // l'etat du monstre
    private int etat;

    // peintre ? (ca veut dire si il peut peindre des dalles)
    private boolean peintre;

    // doit-il etre delivre ?
    private boolean aDelivrer;

    // voit_Skweek ?
    private boolean seeker;

    // doit mourir pour mourrir ?
    private boolean doitMourir;

    // le monstre est-il invincible ?
    private boolean invincible;

    // le monstre est-il un tireur ?
    private boolean tireur;
    
    // le monstre est-il un fou ?
    private boolean fou;

    // le monstre est-il un smiley ?
    private boolean smiley;

    // le tableau de dalles en cours (necessaire pour savoir si 
    // le monstre est elligible ou pas )
    private TableauDeDalles tab;

    // demarre le thread de ce monstre
    public void demarrer() {
        // The thread object is created with the monster, so this may only be called once; a second
        // start throws IllegalThreadStateException.
        thread.start();
    }

    /**
     * The loop runs only while etat is 4; tuerMonstre switches it to 3 or 1 from another thread,
     * and the loop sees it at its next check.
     */
    public void run() {
        // tourne tant que le monstre est en vie
        // remarque: quand un monstre
        // est mort on peut dire que
        // c'est son thread associe qui
        // est mort
	while (etat == 4) {

	    // quelle direction va-t-il prendre ?
	    switch ((int) (Math.random() * 50)) {
	    // Only values 1 to 5 out of 0..49 change anything, so each tick has a 1-in-50 chance per
	    // direction and a 1-in-50 chance of stopping; the other 45 values keep it moving.
	    case 1:
		direction = 0;
		break;
	    case 2:
		direction = 1;
		break;
	    case 3:
		direction = 2;
		break;
	    case 4:
		direction = 3;
		break;
	    case 5:
		avance = false;
		break;
	    default:
		avance = true;
		break;
            } // end of switch ((int)(Math.random()*50));

	    // Once avance is false, only the default branch of the switch above sets it true again, so
	    // a stopped monster resumes on a later tick.
	    if (avance) {
                // faut passer à l'image suivante
		imageSuivante();

                // l'avance
		switch (direction) {
                case 0:
                    onAvance(-vitesseMax, 0);
                    break;
                case 1:
                    onAvance(vitesseMax, 0);
                    break;
                case 2:
                    onAvance(0, -vitesseMax);
                    break;
                case 3:
                    onAvance(0, vitesseMax);
                    break;
                default:
                    break;
		} // end of switch (direction)
            } // end of if (avance)

	    // Checked again because a move can trigger an interaction that kills the monster during
	    // this tick.
	    if (etat == 4) {
		// faire l'interaction
		c.interactionMonstre(this);
	    } // end of if (etat == 4)

	    // « se reposer »
	    try {
		Thread.sleep(50);
	    } catch (InterruptedException e) {
		System.out.println("Erreur dans le sleep(50);");
		e.printStackTrace();
	    } // end of try-catch

            // et on recommence tout... (tour de boucle)
        } // end of while (etat == 4)

	// State 3 is a monster that must be freed: it shows the transformation image, lowers the count
	// of skweezettes to free, then leaves the board.
	if (etat == 3) {
	    // 3 : se prendre une balle :(
	    numImage = 1;
	    numAff = 1;
	    // Direction 4 with numAff 1 selects image index 12 (1 + 3*4 - 1), the heart image loaded
	    // by the constructor.
	    direction = 4;

	    // Balances the +1 made in the constructor for monsters with aDelivrer set; this branch is
	    // reached only for them.
	    tab.changerNbSkweezettes(-1);

	    // on attend 1 seconde pour afficher l'image
	    // ou le petit monstre se transforme
            // en skweezette et l'enlever ensuite
	    try {
		Thread.sleep(1000);
	    } catch (InterruptedException e) {
		System.out.println("Erreur dans le sleep(1000);");
		e.printStackTrace();
	    } // end of try-catch
        } // end of if (etat == 3)

	// 1 : tue par une balle, le tableau compte un monstre a tuer de moins
	if (etat == 1)
	    tab.unMonstreTue();

	// enchanter ladite skweezette dans l'autre monde
        // a jamais (et le monstre aussi d'ailleurs ;)
	x = 10000;
	// Moving far off screen removes it from view and from collisions without removing the object.
	y = 10000;
    }

    // change la direction du monstre
    // un char a ete choisi a la place d'un int
    // parce qu'un case direction gere  mieux
    // tous les problemes...
    public void changeDirection(char direction) {
	// The char is stored as its numeric code, so callers must pass the values 0 to 3, not the
	// digits '0' to '3'.
	this.direction = direction;
    } // end of changeDirection

    // se tuer ou pas ?
    public void tuerMonstre(boolean breakout) {
	// avance is cleared even when breakout is false, so the call then only stops the monster for
	// now.
	avance = false;
	if (breakout == true) {
	    // breakout = true si on casse
            // le mur
	    // et la boucle tournera mais  on ne
            // sera plus en 4, donc il
	    // se 'tuera' tout on fermant son thread

	    // les skweezes doivent etre delivrees, elles n'ont
            // donc pas
	    // le droit de mourir ;)
	    if (aDelivrer)
		etat = 3;
	    else
            // sinon le monstre est mort :(
		etat = 1;

	} // if (breakout == true) termin ;)
    } // end of tuerMonstre

    // se prendre une balle
    public void sePrendreUneBalle() {
	// An invincible monster ignores bullets completely; its state stays 4.
	if (!invincible)
            // il sera en 1 => mourir
	    tuerMonstre(true);
    } // end of sePrendreUneBalle

    public void detruireThread() {
	// A monster no longer in state 4 (3: freed, 1: killed) is left to finish its run and lower its
	// counter, which may end the level from this very thread.
	if (thread.isAlive() && (etat == 4))
	    thread.stop();
    } // end of detruireThread

    // doit-il etre delivre ?
    public boolean doitEtreDelivre() {
	return aDelivrer;
    } // end of doitEtreDelivre

    // peintre ?
    public boolean estUnPeintre() {
	return peintre;
    } // end of estUnPeintre

    // c'est ce qu'il doit se passer si le monstre avance
    // si il fonce dans un mur qd meme deux trois fois ;)
    // ben rien!
    protected void onAvance(int modx, int mody) {
	int largeur, hauteur;

	// on ne sait toujours pas
        // si on va le faire ou pas
	largeur = c.getLargeur();
	hauteur = c.getHauteur();
	// a gauche ?
	if (modx < 0) {
	    // il ne faut pas depasser la gauche
            // de l'ecran
	    if (x > 0) {
                // interaction OK ?
		if (c.interactionMonstreObstacle(this, modx, 0))
		    // on avance
		    x = x + modx;
	    } // end of if (x > 0)
        } // end of if (modx < 0)

	// a droite ?
	if (modx > 0) {
            // il ne faut pas depasser
            // la droite de l'ecran
	    if (x < largeur - width) {
		// interaction OK?
		if (c.interactionMonstreObstacle(this, modx, 0))
                    // on avance
		    x = x + modx;
	    } // end of if (x < largeur - width)
	} // end of if (modx > 0)

	// en haut ?
	if (mody < 0) {
            // il ne faut pas depasser le haut de l'ecran
	    if (y > 0) {
		// interaction OK?
		if (c.interactionMonstreObstacle(this, 0, mody))
                    // on avance
		    y = y + mody;
	    } // end of if (y > 0)
	} // end of if (y < 0)

	// en bas ?
	if (mody > 0) {
	    // il ne faut pas depasser
            // le bas de l'ecran
	    if (y < hauteur - height) {
		// interaction OK?
		if (c.interactionMonstreObstacle(this, 0, mody))
                    // on avance
		    y = y + mody;
	    }
	} // end of if (mody > 0)
    } // end of onAvance

    // construteur
    // invincible = est-il invincible ?
    // peinte = peint-il ?
    // aDelivre = doit-il etre delivre ?
    // couleur = la couleur du monstre
    // fichiers = base du nom de l'image
    // xOrigine, yOrigine = coordonnees d'origine
    // c = console du jeu (necessaire...)
    // tab = le tableau en cours (necessaire aussi)
    public Monstre(boolean invincible, boolean peinte, boolean aDelivre,
		   char couleur, String fichiers, int xOrigine, int yOrigine,
		   Console c, TableauDeDalles tab) {
	// true gives the monster a bullet array; its speed is fixed at 1 pixel per step.
	super(true, 1, couleur, fichiers, xOrigine, yOrigine, c);

	// initialise les attributs
	peintre = peinte;
	aDelivrer = aDelivre;
	this.invincible = invincible;
	this.tab = tab;

	// doit-il etre delivre ?
	if (this.aDelivrer) {
	    // modifier si besoin
            // le nombre de bebes a delivrer...
	    tab.changerNbSkweezettes(1);

	} // if (aDelivrer) termin ;)

	// ni invincible ni a delivrer : il faudra le tuer
	doitMourir = !invincible && !aDelivre;
	if (doitMourir)
	    tab.unMonstreATuer();

	// on charge cette derniere image
	setImage(repDesImages + "coeur.gif");
	// Slot nbDImages is the one extra image past the shared ones; the array holds nbDImagesMax, and
	// the last two slots stay empty for monsters.
	images[nbDImages] = getImage();

	// on ajoute
	MT.addImage(images[nbDImages], nbDImages);

	try {
	    // Blocks construction until every image, including the heart, has loaded.
	    MT.waitForAll();
	} catch (InterruptedException e) {
	    System.out.println("Erreur dans le MT");
	    e.printStackTrace();
	} // end of try-catch

	// sauvegarde les coordonnees
	this.xOrigine = xOrigine;
	this.yOrigine = yOrigine;

	// c'est bien, le monstre a ete cree
	etat = 4;
    } // end of constructeur(s)
} // end of Monstre
