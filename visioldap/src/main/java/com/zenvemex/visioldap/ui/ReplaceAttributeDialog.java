/*
 * Asks for a new value for one attribute whose name the caller fixes through setName. The dialog
 * is modal, so setVisible(true) returns once Ok, Cancel or the window's close box hides it, and
 * the caller then reads getValue. Ok hides the dialog only when a value has been entered, while
 * Cancel blanks the value first. So after Ok the value is never empty, and after Cancel it always
 * is.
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

public class ReplaceAttributeDialog extends JDialog {
  JButton okButton;
  JTextField nameField;
  JButton cancelButton;
  JTextField valueField;
  JLabel nameLabel;
  JLabel valueLabel;
  /**
   * Static nested listener that holds its dialog explicitly and forwards a closing event only when
   * that dialog is the source.
   */
  static class SymWindow extends WindowAdapter {
    private ReplaceAttributeDialog dialog;
    public void windowClosing(WindowEvent event) {
      Object object = event.getSource();
      if (object == dialog)
        dialog.onWindowClosing(event);
    }
    SymWindow(ReplaceAttributeDialog aDialog) {
      dialog = aDialog;
    }
  }
  public ReplaceAttributeDialog(JFrame owner) {
    super(owner, true);
    getContentPane().setLayout(null);
    setSize(getInsets().left + getInsets().right + 280, getInsets().top + getInsets().bottom + 150);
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
    setTitle("Replace Attribute");
    setResizable(false);
    this.addWindowListener(new SymWindow(this));
    okButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent event) {
        // An empty value shows an error and keeps the dialog open.
        if (valueField.getText().length() < 1) {
          JOptionPane.showMessageDialog(null, "Enter a value", "Error", JOptionPane.ERROR_MESSAGE);
          return;
        }
        setVisible(false);
      }
    }
    );
    cancelButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent event) {
        // Clearing the field is how Cancel is reported, since getValue then returns "".
        valueField.setText("");
        setVisible(false);
      }
    }
    );
  }
  /**
   * Overrides Component.setName, so any setName call on this dialog fills the name field and locks
   * it, leaving only the value editable.
   */
  public void setName(String aString) {
    nameField.setText(aString);
    nameField.setEditable(false);
  }
  public String getValue() {
    return valueField.getText();
  }
  /**
   * The close box clears the name field, not the value, and then hides the dialog.
   */
  void onWindowClosing(WindowEvent event) {
    nameField.setText("");
    setVisible(false);
  }
}
