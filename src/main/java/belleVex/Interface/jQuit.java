/*
 * Shows a modal yes/no dialog confirming that the player wants to leave the game. The constructor
 * lays out two image buttons, two question labels and an icon at fixed positions and registers
 * itself on both buttons; actionPerformed either ends the JVM or just closes the dialog.
 * setVisible places the dialog at a fixed screen position each time it is shown, and addNotify
 * shifts the content once for the insets.
 */
package belleVex.Interface;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;

public class jQuit extends JDialog implements ActionListener
{
	private JButton Oui;
	private JButton Non;
	private JLabel  question;
	private JLabel  suiteQuestion;
	private JLabel  icone;

	/**
	 * Guards addNotify so the inset shift happens once.
	 */
	boolean fComponentsAdjusted = false;

	public void setVisible(boolean b)
	{
		if (b)
		{
			// This is reset on every showing, so the dialog always opens at the same spot.
			setLocation(50, 50);
		}
		super.setVisible(b);
	}

	public void addNotify()
	{
		Dimension size = getSize();
		super.addNotify();

		if (fComponentsAdjusted)
			return;
		setSize(insets().left + insets().right + size.width,insets().top +
		 insets().bottom + size.height);

		// Moves the content pane's children rather than the dialog's own components, which hold
		// only the root pane.
		Component[] comps = getContentPane().getComponents();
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
		// The buttons have no explicit action command, so Swing reports their text; these strings
		// must match the labels set in the constructor.
		if (cmd.equals("Oui je le veux !"))
		{
			setVisible(false);
			dispose();
			System.out.println("A bientot !");
			// Ends the whole program, not just this dialog.
			System.exit(0);
		}
		else if (cmd.equals("Non surtout pas !"))
		{
			setVisible(false);
			dispose();
		}
	}
	public jQuit(Image imgNon, Image imgOui, Image imgLabel)
	{
		setModal(true);
		setTitle("jquitter");
		getContentPane().setLayout(null);
		// Calls the override above with false, so no position is set yet.
		setVisible(false);
		setSize(405,305);
		setBackground(new Color(0x3399FF));

			Oui = new JButton(new ImageIcon(imgOui));
			Oui.setText("Oui je le veux !");
			Oui.setBounds(5,228,170,48);
			Oui.setFont(new Font("Dialog", Font.BOLD, 12));
			Oui.setForeground(new Color(0));
			Oui.setBackground(new Color(0xFFAFAF));
			getContentPane().add(Oui);
			Non = new JButton(new ImageIcon(imgNon));
			Non.setText("Non surtout pas !");
			Non.setBounds(205,228,182,48);
			Non.setFont(new Font("Dialog", Font.BOLD, 12));
			Non.setForeground(new Color(0));
			Non.setBackground(new Color(0xFFAFAF));
			getContentPane().add(Non);

			question = new JLabel();
			question.setText("Etes vous sur de");
			question.setHorizontalAlignment(JLabel.CENTER);
			question.setBounds(24,48,360,71);
			question.setFont(new Font("Dialog", Font.BOLD, 30));
			question.setForeground(new Color(0));
			question.setBackground(new Color(-3355444));
			getContentPane().add(question);

			suiteQuestion = new JLabel();
			suiteQuestion.setText("vouloir quitter le jeu ?");
			suiteQuestion.setHorizontalAlignment(JLabel.CENTER);
			suiteQuestion.setBounds(60,132,312,64);
			suiteQuestion.setFont(new Font("Dialog", Font.BOLD, 30));
			suiteQuestion.setForeground(new Color(0x404040));
			suiteQuestion.setBackground(new Color(-3355444));
			getContentPane().add(suiteQuestion);

			icone = new JLabel(new ImageIcon(imgLabel));
			icone.setBounds(168,228,43,39);
			icone.setFont(new Font("Dialog", Font.BOLD, 12));
			icone.setForeground(new Color(-10066279));
			icone.setBackground(new Color(-3355444));
			getContentPane().add(icone);

		Oui.addActionListener(this);
		Non.addActionListener(this);
	}
}
