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
	private JLabel  jLabel1;
	private JLabel  jLabel2;
	private JLabel  jLabel3;

	boolean fComponentsAdjusted = false;

	/**
	 * Every time the dialog is shown it is moved back to the fixed position (50, 50) first.
	 */
	public void setVisible(boolean b)
	{
		if (b)
		{
			setLocation(50, 50);
		}
		super.setVisible(b);
	}

	public void addNotify()
	{
		// Captured before the peer exists so the insets can be added to the designed size once.
		Dimension size = getSize();
		super.addNotify();

		if (fComponentsAdjusted)
			return;
		setSize(insets().left + insets().right + size.width,insets().top +
		 insets().bottom + size.height);

		// A JDialog's children live in its content pane, not directly in the dialog.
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
		// Action commands default to the button text, so changing either label breaks this match.
		if (cmd.equals("Oui je le veux !"))
		{
			setVisible(false);
			dispose();
			System.out.println("A bientot !");
			// Exits the whole JVM and ends the game along with the dialog.
			System.exit(0);
		}
		else if (cmd.equals("Non surtout pas !"))
		{
			setVisible(false);
			dispose();
		}
	}
	/**
	 * The imgOui image goes on the "Oui" button and imgNon on the "Non" button, the reverse of the
	 * parameter order.
	 */
	public jQuit(Image imgNon, Image imgOui, Image imgLabel)
	{
		// The dialog is modal, so setVisible(true) blocks the caller until the dialog is closed.
		setModal(true);
		setTitle("jquitter");
		getContentPane().setLayout(null);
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

			jLabel1 = new JLabel();
			jLabel1.setText("Etes vous sur de");
			jLabel1.setHorizontalAlignment(JLabel.CENTER);
			jLabel1.setBounds(24,48,360,71);
			jLabel1.setFont(new Font("Dialog", Font.BOLD, 30));
			jLabel1.setForeground(new Color(0));
			jLabel1.setBackground(new Color(-3355444));
			getContentPane().add(jLabel1);

			jLabel2 = new JLabel();
			jLabel2.setText("vouloir quitter le jeu ?");
			jLabel2.setHorizontalAlignment(JLabel.CENTER);
			jLabel2.setBounds(60,132,312,64);
			jLabel2.setFont(new Font("Dialog", Font.BOLD, 30));
			jLabel2.setForeground(new Color(0x404040));
			jLabel2.setBackground(new Color(-3355444));
			getContentPane().add(jLabel2);

			jLabel3 = new JLabel(new ImageIcon(imgLabel));
			jLabel3.setBounds(168,228,43,39);
			jLabel3.setFont(new Font("Dialog", Font.BOLD, 12));
			jLabel3.setForeground(new Color(-10066279));
			jLabel3.setBackground(new Color(-3355444));
			getContentPane().add(jLabel3);

		Oui.addActionListener(this);
		Non.addActionListener(this);
	}
}
