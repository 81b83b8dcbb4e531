package belleVex.ConsoleDeJeu;

import java.awt.Graphics;
import java.awt.Image;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.StringTokenizer;

public class TableauDeDalles {

	private static final int largeur = 32, hauteur = 25;
	private static final int nbCouleurs = 6;

	static final int nbMaxSkweeks = 5; // nb max de skweeks dans un tableau
	
	private Dalles[] dalles;

	public int positionSkweekX(int numero) {
		return positionsSkweeks[2 * numero];
	}

	public int positionSkweekY(int numero) {
		return positionsSkweeks[2 * numero + 1];
	}
	
	private int nbDallesx, nbDallesy;
	/**
	 * nbDalles[i] donne le nombre de dalles dont le numero de couleur est 'i'
	 */
	private int nbDalles[];
	private Image bufferTab;
	private Graphics btGC;
	private Console c;

	private String nom;
	
	/**
	 * positionsSkweeks[2*i] et positionsSkweeks[2*i+1] contiennent les
	 * coordonnees (x,y), en pixels, du i-eme skweek a partir de 0
	 */
	private int positionsSkweeks[];


	private Monstre monstre[];
	private int nbMonstres; // = dim du tableau monstres ci-dessus

	private int but; // but du tableau
	// 0=dessiner ton domaine, 1=liberer les skweezettes toutes seules,
	// 2=tuer toutes les monstres,

	public void demarrerMonstres() {
		for (int i = 0; i < nbMonstres; i++) {
			monstre[i].demarrer(); //toutes les monstre commence leurs mouvements
		}
	}
	
	public void dessineToi(Graphics g) {
		g.drawImage(bufferTab, 0, 0, c);
	}

	/**
	 * nbSkweezettes donne le nb de skweezettes a liberer ; s'il est a 0 en
	 * mode 1 (liberer skweezettes), c'est fini.
	 */
	private int nbSkweezettes;
	
	/**
	 * Nombre de monstres a tuer, augmente par unMonstreATuer() et baisse par
	 * unMonstreTue(). En mode 2, le niveau est termine quand ce nombre vaut 0.
	 */
	private int nbDoitMourir;

	public void changerNbSkweezettes(int var) {
		nbSkweezettes += var;
		// Only a decrease by exactly one triggers the end check in mode 1; adding skweezettes, or
		// removing several at once, never ends the level here.
		if ((but == 1) && (var == -1)) {
			verifierSiFini();
		}
	}

	public void unMonstreATuer() {
		nbDoitMourir++;
	}

	public synchronized void unMonstreTue() {
		nbDoitMourir--;
		if (but == 2) {
			verifierSiFini();
		}
	}

	public void dallePeinte(int couleurDuJoueur) {
		nbDalles[couleurDuJoueur]++;
		// Each painted tile in mode 0 runs the check, which ends the level once nbDalles[0]
		// reaches 0.
		if (but == 0) { // si on est en mode 0, on verifie si on a gagné
			verifierSiFini();
		}
	}

	public void verifierSiFini() {
		int max = 0;
		int gagnant = 0;
		int nb_s = c.getNbSkweeks(); // nb de skweeks
		switch (but) {
			case 0 : // si on est en mode 0 (dessiner tout son domaine) on
				// calcule le gagnant
				if (nbDalles[0] == 0) { // si le nb de dalles non reperes est à 0
					// Threads are stopped before niveauSuivant, so nothing of this board keeps
					// moving once the next level starts.
					detruireTableau(); // on detruit le tableau avec ses monstres :p
					System.out.println("c'est fini!!");
					// Colour 0 is the unpainted colour, so skweeks are numbered from 1; skweek i
					// is looked up as getSkweekByNumber(i - 1).
					for (int i = 1; i <= nb_s; i++) { // lecture des dalles de chaque
						if (nbDalles[i] > max) { // skweeks pour trouver le
							// gagnant
							max = nbDalles[i];
							gagnant = i;
						}
					}
					// Every skweek tied at the maximum is announced. gagnant stays 0 only if no
					// skweek painted any tile.
					if (gagnant > 0) { // on affiche les skweeks qui ont
						// gagné
						for (int i = 1; i <= nb_s; i++) {
							if (nbDalles[i] == max) {
								System.out.println(c.getSkweekByNumber(i - 1).getNom() + " a gagne !");
							}
						}
					} else {
						System.out.println("Pas de gagnant");
					}
					c.niveauSuivant();
				}
				break;
			case 1 : // si on est en mode 1 (liberer les skweezettes)
				if (nbSkweezettes == 0) { // si le nombre de skweezettes a liberer
					//tombe a 0
					detruireTableau(); // on detruit le tableau
					System.out.println("Toutes les skweezettes sont liberees, bravo!");
					c.niveauSuivant();
				}
				break;
			default : // si on est en mode 2 (tuer les monstres) et qu'il n'y
				// a plus de monstres
				if (nbDoitMourir == 0) {
					detruireTableau(); // on detruit le tableau
					System.out.println("Toutes les monstres sont tues, bravo!");
					c.niveauSuivant();
				}
		}
	}
	
	public void detruireTableau() {
		// detruit tous les monstres
		for (int i = 0; i < nbMonstres; i++) {
			monstre[i].detruireThread();
		}

		// detruit toutes les dalles
		for (int i = 0; i < nbDallesx * nbDallesy; i++) {
			dalles[i].detruireThread();
		}
	}
	
	/**
	 * Traite la dalle sur laquelle se trouve le skweek :
	 * -si c'est une dalle qui tue, le skweek meurt
	 * -si la dalle est a peindre, il la peint ; si elle appartenait a un
	 * autre skweek, celui-ci apprend qu'il l'a perdue
	 * -enfin la dalle peut modifier la trajectoire du skweek
	 */
	public void unSkweekMarche(Skweek s) {
		Skweek s2 = null;
		char couleurSkweek = s.getCouleur();
		// The tile under the skweek's centre point: column is centre x / 32, row is centre y / 25,
		// stored row-major. A centre at (70, 60) gives column 2, row 2, index 2 + 2 * nbDallesx.
		int index = (s.getX() + s.getWidth() / 2) / largeur + (s.getY() + s.getHeight() / 2) / hauteur * nbDallesx;
		if (dalles[index].dalleQuiTue()) {
			s.tuerSkweek();
		} else {
			// on peinture toujours quelque soit le mode
			if (dalles[index].dalleAPeindre()) {
				if (couleurSkweek != dalles[index].getCode()) {
					// The tile's previous colour count goes down before onPeint, so a repaint by
					// the same colour is never counted twice. Count and painter stay matched only
					// if both steps run.
					nbDalles[dalles[index].getNumeroDeCouleur()]--;
					//si la dalle était é peinturer par un autre skweek
					//il apprends qu'il peinture pas cette dalle
					if ((s2 = c.getSkweek(dalles[index].getCode())) != null) {
						s2.dalleDepeinte();
					}
				}
				//si dalle vers laquelle il a avancé
				//peut être peinturer,il la peinture :)
				if (dalles[index].onPeint(couleurSkweek)) {
					s.dallePeinte();
					dallePeinte(dalles[index].getNumeroDeCouleur());
				}
			}
			// la dalle peut modifier la trajectoire du skweek
			dalles[index].modifierLaTrajectoireDeSkweek(s);
		}
	}

	/**
	 * teste les interactions entre la balle et les deux dalles situees
	 * devant elle dans le sens de son deplacement ; retourne le produit
	 * des deux interactions (0 pour une dalle hors du tableau)
	 */
	public int interactionBalleDalles(Balle b, int sens_hor, int sens_ver) {
		int rayon = 6;
		// The sensing box is inset by rayon (6 px) on every side and shifted one step in the
		// direction of travel. The two tiles tested are the corners on the leading edge.
		int x = b.getX() + rayon + sens_hor;
		int y = b.getY() + rayon + sens_ver;
		int height = b.getHeight() - 2 * rayon;
		int width = b.getWidth() - 2 * rayon;
		int max = nbDallesx * nbDallesy; // nombre total de dalles
		int indexdb = 0, indexda = 0;
		int interdb = 0, interda = 0;
		// indices des deux dalles situees devant la balle
		if (sens_hor > 0) {
			indexdb = (x + width) / largeur + y / hauteur * nbDallesx;
			indexda = (x + width) / largeur + (y + height) / hauteur * nbDallesx;
			// Only an index past the end is filtered; a negative coordinate still gives a negative
			// index and throws.
			if (indexdb < max) {
				interdb = dalles[indexdb].interactionAvecBalle();
			}
			if (indexda < max) {
				interda = dalles[indexda].interactionAvecBalle();
			}
			// A product of the two interactions, so one tile outside the grid (0) or one blocking
			// tile makes the result 0 whatever the other tile is.
			return (interdb * interda);
		} else if (sens_hor < 0) {
			indexdb = x / largeur + y / hauteur * nbDallesx;
			indexda = x / largeur + (y + height) / hauteur * nbDallesx;
			if (indexdb < max) {
				interdb = dalles[indexdb].interactionAvecBalle();
			}
			if (indexda < max) {
				interda = dalles[indexda].interactionAvecBalle();
			}
			return (interdb * interda);
		} else if (sens_ver < 0) {
			indexdb = x / largeur + y / hauteur * nbDallesx;
			indexda = (x + width) / largeur + y / hauteur * nbDallesx;
			if (indexdb < max) {
				interdb = dalles[indexdb].interactionAvecBalle();
			}
			if (indexda < max) {
				interda = dalles[indexda].interactionAvecBalle();
			}
			return (interdb * interda);
		} else if (sens_ver > 0) {
			indexdb = x / largeur + (y + height) / hauteur * nbDallesx;
			indexda = (x + width) / largeur + (y + height) / hauteur * nbDallesx;
			if (indexdb < max) {
				interdb = dalles[indexdb].interactionAvecBalle();
			}
			if (indexda < max) {
				interda = dalles[indexda].interactionAvecBalle();
			}
			return (interdb * interda);
		} else {
			System.out.println("probleme dans le teste des murs");
			return 0;
		}
	}

	/**
	 * teste si le personnage peut avancer : les deux dalles situees devant
	 * lui dans le sens du deplacement doivent etre traversables.
	 */
	public boolean onPeutAvancer(PersonnageAnime p, int sens_hor, int sens_ver) {
		int rayon = 6;
		int x = p.getX() + rayon + sens_hor;
		int y = p.getY() + rayon + sens_ver;
		int height = p.getHeight() - 2 * rayon;
		int width = p.getWidth() - 2 * rayon;
		if (sens_hor > 0) {
			// No bounds check here, unlike interactionBalleDalles, so a position that leads off
			// the grid throws ArrayIndexOutOfBoundsException.
			return (dalles[(x + width) / largeur + y / hauteur * nbDallesx].dalleTraversable() && dalles[(x + width) / largeur + (y + height) / hauteur * nbDallesx].dalleTraversable());
		} else if (sens_hor < 0) {
			return (dalles[x / largeur + y / hauteur * nbDallesx].dalleTraversable() && dalles[x / largeur + (y + height) / hauteur * nbDallesx].dalleTraversable());
		} else if (sens_ver < 0) {
			return (dalles[x / largeur + y / hauteur * nbDallesx].dalleTraversable() && dalles[(x + width) / largeur + y / hauteur * nbDallesx].dalleTraversable());
		} else if (sens_ver > 0) {
			return (dalles[x / largeur + (y + height) / hauteur * nbDallesx].dalleTraversable() && dalles[(x + width) / largeur + (y + height) / hauteur * nbDallesx].dalleTraversable());
		} else {
			System.out.println("probleme dans le teste des murs");
		}

		// Reached only when both directions are 0, after the message; no movement is never
		// allowed.
		return false;
	}

	// indique si la dalle situee au decalage (dx,dy) du centre du monstre
	// est une dalle qui tue
	public boolean dalleVide(Monstre m, int dx, int dy) {
		int index = (m.getX() + dx + m.getWidth() / 2) / largeur + (m.getY() + dy + m.getHeight() / 2) / hauteur * nbDallesx;
		if (dalles[index].dalleQuiTue()) {
			return true;
		}
		return false;
	}

	public void unMonstreMarche(Monstre m) {
		Skweek s = null;
		char couleurMonstre = m.getCouleur();
		int index = (m.getX() + m.getWidth() / 2) / largeur + (m.getY() + m.getHeight() / 2) / hauteur * nbDallesx;
		// si les coordonnées ne sont pas trop grandes
		if (index < nbDallesx * nbDallesy) {
			if (dalles[index].dalleQuiTue()) {
				m.tuerMonstre(false);
			} else if (m.estUnPeintre() && dalles[index].dalleAPeindre()) {
				if (couleurMonstre != dalles[index].getCode()) {
					nbDalles[dalles[index].getNumeroDeCouleur()]--;
					if ((s = c.getSkweek(dalles[index].getCode())) != null) {
						s.dalleDepeinte();
					}
				}
				if (dalles[index].onPeint(couleurMonstre)) {
					dallePeinte(dalles[index].getNumeroDeCouleur());
				}
			}
		}
	}

	public int getNbDalles(int couleur) {
		return nbDalles[couleur];
	}

	public int getNbMonstres() {
		return nbMonstres;
	}

	public Monstre getMonstre(int i) {
		return monstre[i];
	}

	public TableauDeDalles(String nomFichier, int largeurTab, int hauteurTab, Console c) {
		int i = 0;
		int car = 0;
		this.c = c;
		nbSkweezettes = 0;
		nbDoitMourir = 0;

		// un compteur de dalles par couleur, initialise a 0
		nbDalles = new int[nbCouleurs];
		// create an offscreen buffer for this Canvas, and get a
		// Graphics object to draw into it.
		bufferTab = c.createImage(largeurTab, hauteurTab);
		btGC = bufferTab.getGraphics();

		// ouverture du fichier contenant la description du tableau
		try (BufferedReader fis = new BufferedReader(new InputStreamReader((InputStream) (getClass().getResource(nomFichier)).getContent()))) {
			// The board file is read as a classpath resource relative to this class. Its first
			// line has the form name|but|motif|nbDallesx|nbDallesy.
			StringTokenizer str = new StringTokenizer(fis.readLine(), "|");

			// lecture du nom du tableau
			nom = str.nextToken();
			System.out.println(this.nom); // affichage a l'écran
			
			System.out.print("Chargement du tableau");
			// lecture du but du niveau
			but = Integer.parseInt(str.nextToken());
			// lecture du motif
			String motif = str.nextToken();
			// lecture du nombre de dalles suivant leurs abscisses
			nbDallesx = Integer.parseInt(str.nextToken());
			// lecture du nombre de dalles suivant leurs ordonnees
			nbDallesy = Integer.parseInt(str.nextToken());

			dalles = new Dalles[nbDallesx * nbDallesy];
			
			System.out.print('.');
			// lecture de la description du tableau
			for (int j = 0; j < nbDallesy; j++) { // lignes
				for (int k = 0; k < nbDallesx; k++) { // colonnes

					// si le retour chariot a été lu, on passe au suivant
					if ((car = fis.read()) == 13) {
						fis.read();
						car = fis.read();
					}

					// création d'une dalle avec ou sans motif et 
					// placment dans le tableau de dalles
					dalles[i++] = new Dalles(btGC, k * largeur, j * hauteur, car, motif, c);

					// calcul du nombre de dalles de chaque numero de couleur
					int numero = 0;
					// Every colour number, the painter's red included, is counted at load time;
					// tiles that cannot be painted (6) never enter nbDalles.
					if ((numero = dalles[i - 1].getNumeroDeCouleur()) < nbCouleurs) {
						nbDalles[numero]++;
					}
				}
			}
			// Skips the rest of the last grid row before the skweek positions line.
			fis.readLine();
			System.out.print('.');

			// lecture des positions (x,y),en pixels, des skweeks
			positionsSkweeks = new int[2 * nbMaxSkweeks];
			StringTokenizer str2 = new StringTokenizer(fis.readLine(), "|");
			// The positions line must hold exactly 2 * nbMaxSkweeks = 10 integers, x and y in
			// pixels for each skweek, or nextToken throws.
			for (i = 0; i < 2 * nbMaxSkweeks; i++) {
				positionsSkweeks[i] = Integer.parseInt(str2.nextToken());
			}
			System.out.println('.');
			
			// lecture du nombre de monstres dans ce tableau
			nbMonstres = Integer.parseInt(fis.readLine());

			// lecture des caractéristiques des monstres
			monstre = new Monstre[nbMonstres];
			for (i = 0; i < nbMonstres; i++) {
				str2 = new StringTokenizer(fis.readLine(), "|");
				// Each monster line needs seven fields in this order: invincible, peintre,
				// aDelivrer, type, file, x, y. The boolean fields are true only on an exact word
				// match.
				monstre[i] = new Monstre(str2.nextToken().equals("invincible") /*invincible*/, str2.nextToken().equals("peintre") /*peintre*/, str2.nextToken().equals("aDelivrer") /*aDelivrer*/, str2.nextToken().charAt(0) /*type*/, str2.nextToken() /*filename*/, Integer.parseInt(str2.nextToken()) /*x*/, Integer.parseInt(str2.nextToken()) /*y*/, c, this);
			}
			
		} catch (IOException e) {
			System.err.println("erreur d'ouverture de fichier");
			e.printStackTrace();
		}
		
		// dessine les dalles dans buffertab
		for (i = 0; i < nbDallesx * nbDallesy; i++) {
			dalles[i].dessineToi();
		}
	}

}
