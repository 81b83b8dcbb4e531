/*
 * Builds the game window: a canvas for the play field sits between a top bar showing the level and
 * overall tile count and a bottom bar with one icon and three-label panel per player, plus a menu
 * bar. Model changes arrive through update, which picks a label by the Affichage number and writes
 * the carried value as its text. Menu commands arrive through actionPerformed: quitting opens a
 * modal jQuit dialog, and a new game is handed to the listener given to the constructor. addNotify
 * corrects the null-layout geometry for the frame insets once the native peer exists.
 */
package belleVex.Interface;

import belleVex.Affichage;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.MenuShortcut;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.Observable;
import java.util.Observer;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class FenetreJeu extends Frame implements Observer,ActionListener
{
	/**
	 * Sets the length of every per-player label array; update's index formula assumes three labels
	 * per player.
	 */
	private static final int nbJoueurs = 4;

	/**
	 * Set after the first addNotify so the inset correction is applied only once.
	 */
	boolean fComponentsAdjusted = false;
	private Canvas  c;

	private JPanel  panneauBas;
	private JLabel  []skweek = new JLabel[nbJoueurs];
	private JPanel  []affichage = new JPanel[nbJoueurs];
	private JLabel  []life  = new JLabel[nbJoueurs];
	private JLabel  []score = new JLabel[nbJoueurs];
	private JLabel  []dalles = new JLabel[nbJoueurs];
	private JPanel  panneauHaut;
	private JLabel  Niveau;
	private JLabel  Dallesg;

	/**
	 * Indices 0 to 3 give the player icons, and 0, 4 and 5 are passed to the quit dialog, so at
	 * least six images are needed.
	 */
	private java.awt.Image[] images;
	private ActionListener fjeu;


	private MenuBar mainMenuBar;
	private Menu menuJeu;
	private MenuItem miNew;
	private MenuItem miExit;
	private Menu menuOptions;
	private MenuItem miNbSkweeks;
	private MenuItem miNiveauDeDepart;
	private Menu menuHelp;
	private MenuItem miAbout;

	public void update(Observable o,Object arg)
	{
		int id;
		JLabel label;

		Affichage aff = (Affichage)(arg);
		// Number 0 targets the overall tile count and 1 the level; from 2 upward each player takes
		// three consecutive numbers, with player (id-2)/3 and the label chosen by (id-2)%3.
		// Example: id 7 gives 5, whose remainder 2 selects life[1]. With four players, valid
		// numbers run from 0 to 13.
		switch(id=aff.getNum())
			{
			case 0:label = Dallesg;break;
			case 1:label = Niveau;break;
			default:switch( (id-2)%3)
				{
				// each player owns three labels: score, dalles, life
				case 0: label = score[(id-2)/3];break;
				case 1: label = dalles[(id-2)/3];break;
				case 2: label = life[(id-2)/3];break;
				default: label = null;
				}
			}
		// The value carried by the Affichage must be a String, or the cast fails.
		label.setText((String)aff.getO());
    }


	public void addNotify()
	{
		// Size is read before the peer exists, while it still means the intended client area;
		// insets are only meaningful after super.addNotify.
		Dimension size = getSize();
		super.addNotify();

		if (fComponentsAdjusted)
			return;
		// Grows the frame by its borders and title bar so the client area keeps the requested
		// size.
		setSize(insets().left + insets().right + size.width,insets().top +
		   insets().bottom + size.height);
		
		// Under the null layout, components were placed from the frame corner, so each is pushed
		// inside the insets.
		Component[] comps = getComponents();
		for (int i = 0; i < comps.length; i++)
		{
		    Point p = comps[i].getLocation();
		    p.translate(insets().left, insets().top);
		    comps[i].setLocation(p);
		}
		fComponentsAdjusted = true;
	}


	public void actionPerformed(ActionEvent e)
	{
		String cmd = e.getActionCommand();
		// Commands are the menu item labels, so renaming an item also requires changing these
		// strings.
		if (cmd.equals("Quit"))
		{
			// jQuit takes the Non image, the Oui image and the icon, in that order; it is modal,
			// so it holds input until answered.
			jQuit fquit=new jQuit(images[0],images[4],images[5]);
			fquit.setVisible(true);
		}
		else if (cmd.equals("Nouveau"))
		{
			fjeu.actionPerformed(e);
		}
	}

	public FenetreJeu(ActionListener fjeu, Canvas _c, String _title, Image [] _images)
	{
		images = _images;
		this.fjeu = fjeu;
		// With a null layout, every direct child is placed by its own setBounds call.
		setLayout(null);
		setVisible(false);
		setTitle(_title);
		setSize(640,576);
		
		c = _c;
		// The parts stack vertically: top panel from 0 to 24, canvas from 24 to 524, bottom panel
		// from 524 to 574, inside the 576-pixel height.
		c.setBounds(0,24,640,500);
		this.add(c);

						panneauBas = new JPanel();
						panneauBas.setLayout(new FlowLayout(FlowLayout.CENTER,5,5));
						panneauBas.setBounds(0,524,640,50);
						panneauBas.setFont(new Font("Dialog", Font.PLAIN, 12));
						panneauBas.setForeground(new Color(0));
						panneauBas.setBackground(new Color(0));
						this.add(panneauBas);

							for(int i=0;i<nbJoueurs;i++)
							{
								int color;
								skweek[i] = new JLabel(new ImageIcon(images[i]));
								// The panel's layout manager overrides bounds set on its children;
								// FlowLayout places them in the order they are added.
								skweek[i].setBounds(150,8,29,25);
							
								panneauBas.add(skweek[i]);

								affichage[i] = new JPanel();
								affichage[i].setAlignmentY((float)0.1);
								// Three rows are filled in the order labels are added: life,
								// score, then dalles.
								affichage[i].setLayout(new GridLayout(3,1,0,0));
								affichage[i].setBounds(209,3,74,36);
								affichage[i].setFont(new Font("Dialog", Font.PLAIN, 12));
								affichage[i].setForeground(new Color(0));
								// The background color tells the players apart; the default branch
								// only applies if nbJoueurs grows beyond 4.
								switch(i)
								{
								case 0: color=0xFFFF00;break;
								case 1: color=0x00E600;break;
								case 2: color=0x3399FF;break;
								case 3: color=0xFFFFFF;break;
								default: color=0x000000;
								}
								affichage[i].setBackground(new Color(color));
								panneauBas.add(affichage[i]);

									life[i] = new JLabel();
									life[i].setText("Lifes : -  ");
									life[i].setBounds(0,0,74,12);
									life[i].setFont(new Font("Dialog", Font.BOLD, 10));
									life[i].setForeground(new Color(0));
									life[i].setBackground(new Color(-3355444));
									affichage[i].add(life[i]);
						
									score[i] = new JLabel();
									score[i].setText("Score : 0        ");
									score[i].setBounds(0,12,74,12);
									score[i].setFont(new Font("Dialog", Font.BOLD, 10));
									score[i].setForeground(new Color(0));
									score[i].setBackground(new Color(-3355444));
									affichage[i].add(score[i]);

									dalles[i] = new JLabel();
									dalles[i].setText("dalles : 0     ");
									dalles[i].setBounds(0,24,74,12);
									dalles[i].setFont(new Font("Dialog", Font.BOLD, 10));
									dalles[i].setForeground(new Color(0));
									dalles[i].setBackground(new Color(-3355444));
									affichage[i].add(dalles[i]);
								
								}

			panneauHaut = new JPanel();
			panneauHaut.setLayout(new FlowLayout(FlowLayout.CENTER,30,3));
			panneauHaut.setBounds(0,0,640,24);
			panneauHaut.setFont(new Font("Dialog", Font.PLAIN, 12));
			panneauHaut.setForeground(new Color(0));
			panneauHaut.setBackground(new Color(-3355444));
			this.add(panneauHaut);

				Niveau = new JLabel();
				Niveau.setText("Niveau : 1  ");
				Niveau.setBounds(149,3,61,15);
				Niveau.setFont(new Font("Dialog", Font.BOLD, 12));
				Niveau.setForeground(new Color(-10066279));
				Niveau.setBackground(new Color(-3355444));
				panneauHaut.add(Niveau);

				Dallesg = new JLabel();
				Dallesg.setText("Dalles : 0     ");
				Dallesg.setBounds(240,3,103,15);
				Dallesg.setFont(new Font("Dialog", Font.BOLD, 12));
				Dallesg.setForeground(new Color(-10066279));
				Dallesg.setBackground(new Color(-3355444));
				panneauHaut.add(Dallesg);


		mainMenuBar = new MenuBar();
		menuJeu = new Menu("Jeu");
		miNew = new MenuItem("Nouveau");
		miNew.setShortcut(new MenuShortcut(KeyEvent.VK_N, false));
		menuJeu.add(miNew);

		menuJeu.addSeparator();

		miExit = new MenuItem("Quit");
		menuJeu.add(miExit);
		mainMenuBar.add(menuJeu);


		menuOptions = new Menu("options");
		miNbSkweeks = new MenuItem("Nb de skweeks");
		miNbSkweeks.setShortcut(new MenuShortcut(KeyEvent.VK_X, false));
		menuOptions.add(miNbSkweeks);
		miNiveauDeDepart = new MenuItem("Niveau de depart");
		miNiveauDeDepart.setShortcut(new MenuShortcut(KeyEvent.VK_C, false));
		menuOptions.add(miNiveauDeDepart);
		mainMenuBar.add(menuOptions);


		menuHelp = new Menu("Help");
		mainMenuBar.setHelpMenu(menuHelp);
		miAbout = new MenuItem("About..");
		menuHelp.add(miAbout);
		mainMenuBar.add(menuHelp);

		setMenuBar(mainMenuBar);
		// Only the Jeu menu gets this window as listener; items under options and Help have no
		// handler here.
		menuJeu.addActionListener(this);

		// pack makes the frame displayable, which calls the addNotify above.
		pack();
	}
}
