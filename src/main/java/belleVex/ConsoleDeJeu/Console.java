/*
 * The game canvas. It loads the players from the configuration resource and the level grid into a
 * TableauDeDalles, and redraws everything through an off-screen image every 50 ms on its own
 * thread. It also turns key presses into player commands and arbitrates the collisions reported by
 * balls, skweeks and monsters. demarrer must come first, once the canvas is displayable, because
 * createImage returns null before that and tab, skweek and affichage are set there. Each repaint
 * also publishes the score panel values through affichage, one slot per notification.
 */
package belleVex.ConsoleDeJeu;

import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.StringTokenizer;


public class Console extends Canvas implements Runnable,KeyListener{
    
    /**
     * Highest level number; niveauSuivant wraps from 7 back to 1.
     */
    static final int nivMax = 7;
    
    private Skweek[] skweek;
    private int     nbSkweeks;
    private TableauDeDalles    tab;
    private int     numTableau;
    private Image db ;
    private Graphics dbGC;
    private int largeur,hauteur;
    private belleVex.Affichage affichage;
    
    public void demarrer() {
        
        db = createImage (largeur,hauteur);
        dbGC = db.getGraphics();
        numTableau=1;
        genererTableau(numTableau);
        genererSkweek("configuration");
        // Start positions come from the level just loaded, so the grid must be built before this
        // loop.
        for (int i=0;i<nbSkweeks;i++)
            skweek[i].nouveauTableau(tab.positionSkweekX(i),tab.positionSkweekY(i));
        
        
        
        for (int i=0;i<nbSkweeks;i++)
            skweek[i].demarrer();
        
        tab.demarrerMonstres();
        
        // Created before the repaint thread starts, because paint calls afficher.
        affichage = new belleVex.Affichage();
        new Thread(this).start();
    }
    
    private final void genererSkweek (String fichier) {
        
        int i;
        StringTokenizer st;
        
        // The resource holds a count on its first line, then one line per skweek with
        // pipe-separated fields: a name, a colour character, six key codes, a string and two
        // integers. On an IOException only a message is printed, and skweek stays unset.
        try (BufferedReader in = new BufferedReader(new InputStreamReader( (InputStream)getClass().getResource(fichier).getContent()) )) {
            String s = in.readLine();
            nbSkweeks=Integer.parseInt(s);
            
            skweek=new Skweek[nbSkweeks];
            
            for (i=0;i<nbSkweeks;i++) {
                st=new StringTokenizer(in.readLine(),"|");
                skweek[i]=new Skweek(st.nextToken(),
                        st.nextToken().charAt(0),
                        new TouchesDeControle(	Integer.parseInt(st.nextToken()),
                        Integer.parseInt(st.nextToken()),
                        Integer.parseInt(st.nextToken()),
                        Integer.parseInt(st.nextToken()),
                        Integer.parseInt(st.nextToken()),
                        Integer.parseInt(st.nextToken())),
                        st.nextToken(),
                        Integer.parseInt(st.nextToken()),
                        Integer.parseInt(st.nextToken()),
                        this
                        );
            }
        } catch (IOException e) {
            System.err.println("erreur d'ouverture du fichier "+fichier);
        }
    }
    
    private final void genererTableau (int numero) {
        System.out.println("Niveau "+numero);
        // Levels are read from ../levels/tableauN, for example tableau3 for level 3, at the canvas
        // size.
        tab = new TableauDeDalles("../levels/tableau"+numero,largeur,hauteur,this);
        System.out.println("Tableau charge c'est parti!");
    }
    
    public Dimension getPreferredSize() {
        return new Dimension(largeur,hauteur);
    }
    public Dimension getMinimumSize() {
        return new Dimension(largeur,hauteur);
    }
    
    public int getLargeur() {
        return largeur;
    }
    
    public int getHauteur() {
        return hauteur;
    }
    public belleVex.Affichage getAffichage() {
        return affichage;
    }
    
    /**
     * Returns the first skweek whose colour equals couleur, or null when none has it.
     */
    public Skweek getSkweek (int couleur) {
        for (int j=0;j<nbSkweeks;j++) {
            if (skweek[j].getCouleur()==couleur) {
                return skweek[j];
            }
        }
        return null;
    }
    
    public Skweek getSkweekByNumber (int numero) {
        return skweek[numero];
    }
    public int getNbSkweeks() {
        return nbSkweeks;
    }
    
    
    public void run() {
        while (true) {
            repaint();
            // Focus is requested every tick so key presses keep reaching this canvas's listener.
            requestFocus();
            
            try { Thread.sleep(50); }
            catch (InterruptedException e) {
                System.out.println("Erreur dans le sleep(50);");
                e.printStackTrace();
            }
        }
    }
    
    /**
     * Draws tiles, then skweeks, then monsters into db, so later layers cover earlier ones. The
     * finished frame is then copied to the screen in a single drawImage.
     */
    public void paint(Graphics g) {
        Toolkit.getDefaultToolkit().sync();
        tab.dessineToi(dbGC);
        for (int i=0;i<nbSkweeks;i++){
            skweek[i].dessineToi (dbGC);
        }
        for (int i=0;i<tab.getNbMonstres();i++)
            tab.getMonstre(i).dessineToi(dbGC);
        g.drawImage (db,0,0,this);
        
        afficher();
    }
    
    /**
     * Overridden so the background is not cleared before paint, which would make the screen flash
     * between frames.
     */
    public void update(Graphics g) {
        paint(g);
    }
    
    /**
     * Slots: 0 is tab.getNbDalles(0) and 1 is the level. Each skweek j then takes three slots:
     * 3j+2 for its score, 3j+3 for getNbDalles(j+1) and 3j+4 for its lives, shown as "-" when the
     * count is -1. With two skweeks, the second uses slots 5, 6 and 7.
     */
    private final void afficher() {
        affichage.onAffiche (0,"Dalles : "+Integer.toString(tab.getNbDalles(0)));
        affichage.onAffiche (1,"Niveau : "+Integer.toString(numTableau));
        
        for (int j=0;j<nbSkweeks;j++)
        {
            int v=skweek[j].getNbVies();
            String nb;
            if (v==-1) nb="-";
            else nb= String.valueOf(v);
            affichage.onAffiche (3*j+2,"Score : "+Integer.toString(skweek[j].getScore()));
            affichage.onAffiche (3*j+3,"Dalles : "+Integer.toString(tab.getNbDalles(j+1)));
            affichage.onAffiche (3*j+4,"Lifes : "+nb);
        }
    }
    
    public void keyTyped(KeyEvent e) { }
    
    public void keyPressed(KeyEvent e) {
        int k = e.getKeyCode();
        
        if (k==KeyEvent.VK_BACK_SPACE) {
            niveauSuivant();
        } else {
            if (k==KeyEvent.VK_ESCAPE) {
                System.out.println("Au revoir !");
                System.exit(0);
            } else {
                // Only the first skweek bound to the key reacts, because every match breaks out of
                // the loop.
                for (int i=0;i<nbSkweeks;i++) {
                    if (k==skweek[i].getGauche())
                    {
                        skweek[i].changeDirection(0);
                        skweek[i].setAvance(true);
                        break;
                    } else if (k==skweek[i].getDroite())
                    {
                        skweek[i].changeDirection(1);
                        skweek[i].setAvance(true);
                        break;
                    } else if (k==skweek[i].getHaut())
                    {
                        skweek[i].changeDirection(2);
                        skweek[i].setAvance(true);
                        break;
                    } else if (k==skweek[i].getBas())
                    {
                        skweek[i].changeDirection(3);
                        skweek[i].setAvance(true);
                        break;
                    } else if (k==skweek[i].getStop())
                    {
                        skweek[i].setAvance(false);
                        break;
                    } else if (k==skweek[i].getFire())
                    {
                        // Firing is accepted only in state 1, but the key is still consumed in any
                        // other state.
                        if (skweek[i].getEtat()==1) skweek[i].fire();
                        break;
                    }
                }
            }
        }
    }
    
    public void keyReleased(KeyEvent e) { }
    
    /**
     * Returns false when the ball hit something and must end, true to keep it flying. Monsters are
     * tested first, each with its box shrunk by one pixel per side, and the first one hit takes
     * the ball. Then only skweeks of another colour are tested.
     */
    public boolean interactionBalle(Balle balle) {
        
        
        for (int i=0;i<tab.getNbMonstres();i++) {
            if (seTouchent(balle.getX(),balle.getY(),Balle.getWidth(),Balle.getHeight(),tab.getMonstre(i).getX()+1,tab.getMonstre(i).getY()+1,tab.getMonstre(i).getWidth()-2,tab.getMonstre(i).getHeight()-2)) {
                tab.getMonstre(i).sePrendreUneBalle();
                return false;
            }
        }
        
        for (int i=0;i<nbSkweeks;i++) {
            if (skweek[i].getCouleur() != balle.getCouleur()) {
                if (seTouchent(balle.getX(),balle.getY(),Balle.getWidth(),Balle.getHeight(),skweek[i].getX()+1,skweek[i].getY()+1,skweek[i].getWidth()-2,skweek[i].getHeight()-2)) {
                    skweek[i].sePrendreUneBalleDesCopains();
                    return false;
                }
            }
        }
        
        return true;
    }
    
    public int interactionBalleMur (Balle balle,int movX,int movY) {
        return tab.interactionBalleDalles (balle,movX,movY);
    }
    
    public void interactionSkweek (Skweek skweek) {
        tab.unSkweekMarche(skweek);
    }
    
    /**
     * marge shrinks the mover's box by 6 pixels per side, so a 32-pixel sprite tests as 20. If the
     * moved box would overlap a skweek that the current box does not, that skweek is pushed by dx,
     * dy and this move is refused. Skweeks that already overlap ignore each other, and only the
     * tiles decide.
     */
    public boolean interactionSkweekObstacle(Skweek skweek, int dx, int dy) {
        final int marge=6;
        
        for (int j=0;j<nbSkweeks;j++) {
            if (skweek != this.skweek[j]) {
                if (seTouchent(skweek.getX()+dx+marge,skweek.getY()+dy+marge,skweek.getWidth()-2*marge,skweek.getHeight()-2*marge,this.skweek[j].getX(),this.skweek[j].getY(),this.skweek[j].getWidth(),this.skweek[j].getHeight())) {
                    if (!seTouchent(skweek.getX()+marge,skweek.getY()+marge,skweek.getWidth()-2*marge,skweek.getHeight()-2*marge,this.skweek[j].getX(),this.skweek[j].getY(),this.skweek[j].getWidth(),this.skweek[j].getHeight())) {
                        this.skweek[j].onMePousse (dx,dy);
                        return false;
                    }
                }
            }
        }
        return tab.onPeutAvancer(skweek,dx,dy);
    }
    
    public void interactionMonstre (Monstre monstre) {
        final int marge=6;
        
        // Every skweek touching the shrunk monster box is handled, not just the first. A monster
        // for which doitEtreDelivre holds gives 1000 points and is killed; otherwise the skweek
        // dies.
        for (int j=0;j<nbSkweeks;j++) {
            if (seTouchent(monstre.getX()+marge,monstre.getY()+marge,monstre.getWidth()-2*marge,monstre.getHeight()-2*marge,skweek[j].getX(),skweek[j].getY(),skweek[j].getWidth(),skweek[j].getHeight())) {
                if (monstre.doitEtreDelivre()) {
                    skweek[j].augmenterScore(1000);
                    monstre.tuerMonstre(true);
                } else {
                    skweek[j].tuerSkweek();
                }
            }
        }
        tab.unMonstreMarche (monstre);
    }
    
    public boolean interactionMonstreObstacle(Monstre monstre, int dx, int dy) {
        // A monster may move only where tab allows it and the target tile is not empty.
        if (tab.onPeutAvancer(monstre,dx,dy)) {
            if (!tab.dalleVide(monstre,dx,dy)) {
                return true;
            }
        }
        return false;
    }
    
    // vrai si les deux rectangles se chevauchent (comparaison des centres)
    private final boolean seTouchent (int x1,int y1,int w1,int h1,int x2,int y2,int w2,int h2) {
        // Doubling the centres avoids halving odd sizes. Example: x1=0, w1=10 and x2=9, w2=10 give
        // |18+10-0-10|=18 < 20, an overlap. x2=10 gives 20, which is not less, so rectangles that
        // only share an edge do not touch.
        if (Math.abs(2*x2+w2-2*x1-w1)<w1+w2 && Math.abs(2*y2+h2-2*y1-h1)<h1+h2)
            return true;
        return false;
    }
    
    public void niveauSuivant() {
        numTableau++;
        if (numTableau>nivMax) {
            numTableau=1;
        }
        
        // Skweeks are told the level ended before the old grid is destroyed and the new one is
        // loaded. They are then moved to the new grid's start positions.
        for (int i=0;i<nbSkweeks;i++)
            skweek[i].tableauTermine();
        
        tab.detruireTableau();
        genererTableau(numTableau);
        for (int i=0;i<nbSkweeks;i++)
            skweek[i].nouveauTableau(tab.positionSkweekX(i),tab.positionSkweekY(i));
        
        tab.demarrerMonstres();
    }
    
    /**
     * Reprend au niveau 1 par les etapes de niveauSuivant, chaque skweek comme a sa creation.
     */
    public void nouveauJeu() {
        // Setting the last level makes the increment in niveauSuivant wrap to 1.
        numTableau=nivMax;
        niveauSuivant();
        for (int i=0;i<nbSkweeks;i++)
            skweek[i].nouveauJeu();
    }
    
    public Console() {
        super();
        System.out.println("le jeu commence !");
        // 640 by 500 pixels, which also size the off-screen image and the level grid.
        largeur = 20*32;
        hauteur = 500;
        
        addKeyListener(this);
    }
}
