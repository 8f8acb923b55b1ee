/*
 * Modal dialog that collects one attribute name and one value in absolutely positioned fields. OK
 * hides it only when a name was typed, while Cancel and the window's close button blank the name
 * field before hiding. A caller that reads getAttribute and getValue after the dialog closes
 * therefore gets an empty name when the user backed out.
 */
package com.zenvemex.visioldap.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * Used to Add a Single Atribute-Value Pair to a given node.
 * Only used if the dialog is Add Attribute-Value pair to a given node.
 */

public class AddAttributeDialog extends JDialog {
	JButton okButton;
	JTextField nameField;
	JButton cancelButton;
	JTextField valueField;
	JLabel nameLabel;
	JLabel valueLabel;

	public AddAttributeDialog(JFrame parent)
	{
		// The true flag makes the dialog modal, so a caller's setVisible(true) blocks until one of
		// the handlers below hides it.
		super(parent, true);
		
		getContentPane().setLayout(null);
		// With no layout manager, each component is placed by setBounds at fixed pixel offsets
		// from the insets.
		setSize(getInsets().left + getInsets().right + 280 , getInsets().top + getInsets().bottom + 150 );
		okButton = new JButton("Ok");
		okButton.setBounds(getInsets().left + 55, getInsets().top + 96, 84, 24);
		okButton.setMnemonic('O');
		getContentPane().add(okButton);
	
		nameField = new JTextField();
		nameField.setBounds(getInsets().left + 60, getInsets().top + 12, 180, 24);
		getContentPane().add(nameField);
			
		cancelButton = new JButton("Cancel");
		cancelButton.setBounds(getInsets().left + 151, getInsets().top + 96, 84, 24);
		cancelButton.setMnemonic('C');
		getContentPane().add(cancelButton);
	
		valueField = new JTextField();
		valueField.setBounds(getInsets().left + 60, getInsets().top + 48, 180, 24);
		getContentPane().add(valueField);
	
		nameLabel = new JLabel("Name:", SwingConstants.RIGHT);
		nameLabel.setBounds(getInsets().left, getInsets().top + 12, 58, 24);
		getContentPane().add(nameLabel);
	
		valueLabel = new JLabel("Value:", SwingConstants.RIGHT);
		valueLabel.setBounds(getInsets().left, getInsets().top + 48, 58, 24);
		getContentPane().add(valueLabel);
	
		setTitle("Add Attribute");
		setResizable(false);
	
		addWindowListener(new DialogWindowListener(this));
	
	// event handling.
	
		okButton.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent event)
			{
                // Only the name is checked; an empty value is accepted and returned by getValue as
                // "".
                if(nameField.getText().length() < 1) {
    				JOptionPane.showMessageDialog(null, "Enter a valid attribute", "Error", JOptionPane.ERROR_MESSAGE);
                    return;
                }

				setVisible(false);
			}});
	
		cancelButton.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent event)
			{
				// The cleared name is the only sign of a cancel, since no flag is kept.
				nameField.setText("");
				setVisible(false);
			}});
	
	// at this point, the necessary UI components are in place.
	}

	public String getAttribute() {
		return nameField.getText();
	}

	public String getValue() {
		return valueField.getText();
	}
	
	/**
	 * Closing the window is handled like Cancel, so the name is emptied there too.
	 */
	void onWindowClosing(WindowEvent e) {
		nameField.setText("");
		setVisible(false);
	}

	static class DialogWindowListener extends WindowAdapter {
		private AddAttributeDialog dialog;
		public void windowClosing(WindowEvent e) {
			// The source check ignores closing events that come from any other window.
			if(e.getSource() == dialog) dialog.onWindowClosing(e);
		}
		
		DialogWindowListener(AddAttributeDialog d) {
			super();
			this.dialog = d;
		}
	}
}
