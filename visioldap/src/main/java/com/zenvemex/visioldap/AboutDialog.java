/*
 * Shows a modal About box whose components are placed at fixed pixel positions, each shifted by
 * the window insets, with a logo image painted beside a column of text labels. The dialog closes
 * through either the OK button or the window's close control, and both paths end in dispose().
 * Whenever the dialog gains focus, it hands that focus on to the OK button.
 */
package com.zenvemex.visioldap;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * Implementing SwingConstants lets the constructor write CENTER unqualified for label alignment.
 */
public class AboutDialog extends JDialog implements SwingConstants, FocusListener {
    public AboutDialog(JFrame parent) {
        // Passing true makes the dialog modal, so showing it blocks input to the parent until
        // dispose() runs.
        super(parent,true);
	this.addFocusListener(this);
        setResizable(false);
	// Toolkit.getImage loads the image asynchronously; paint() passes this dialog as the
	// ImageObserver, so the dialog repaints once the pixels arrive.
	img = Toolkit.getDefaultToolkit().getImage(getClass().getResource("/icons/Cqs_logo.gif"));

        // With no layout manager, the setBounds calls below alone decide where each component sits
        // and how big it is.
        getContentPane().setLayout(null);
        // The content area is 370 by 190 pixels, with the insets added on each axis so the frame
        // borders do not eat into that space.
        setSize(getInsets().left + getInsets().right + 370, getInsets().top + getInsets().bottom + 190);

        okButton = new JButton("OK");
        getContentPane().add(okButton);
        okButton.setBounds(getInsets().left + 193,getInsets().top+128,63,24);

        titleLabel = new JLabel("CQS Visual LDAP JavaClient", CENTER);
        // The labels form one column at x = 90, to the right of the logo, at y offsets 0, 20, 44,
        // 68 and 92, each 30 pixels tall.
        titleLabel.setBounds(getInsets().left + 90, getInsets().top, 270, 30);
        getContentPane().add(titleLabel);

        versionLabel = new JLabel("Version 1.0", CENTER);
        versionLabel.setBounds(getInsets().left + 90, getInsets().top + 20, 270, 30);
        getContentPane().add(versionLabel);

        copyrightLabel = new JLabel("Copyright(C) 1998 Sample Corp", CENTER);
        copyrightLabel.setBounds(getInsets().left + 90, getInsets().top + 44, 275, 30);
        getContentPane().add(copyrightLabel);

        urlLabel = new JLabel("http://www.sample-corp.example/", CENTER);
        urlLabel.setBounds(getInsets().left + 90, getInsets().top + 68, 270, 30);
        getContentPane().add(urlLabel);

        evaluationLabel = new JLabel("Evaluation Copy", CENTER);
        evaluationLabel.setBounds(getInsets().left + 90, getInsets().top + 92, 270, 30);
        getContentPane().add(evaluationLabel);

        setTitle("About CQS Visual LDAP JavaClient");

	// SymWindow routes the close control to onWindowClosing, which disposes the dialog.
	addWindowListener(new SymWindow(this));

	SymAction lSymAction = new SymAction();
        okButton.addActionListener(lSymAction);
    }

    static class SymWindow extends WindowAdapter {
        public void windowClosing(WindowEvent event) {
            Object object = event.getSource();
            // The source is checked against the stored dialog so only this dialog's own closing
            // event triggers disposal.
            if (object == dialog)
                dialog.onWindowClosing(event);
        }

        SymWindow(AboutDialog adaptee) {
            dialog = adaptee;
        }

        private AboutDialog dialog;
    }

    public void paint(Graphics g) {
        super.paint(g);
	// The image is drawn after super.paint so it is not covered by the components, at 15,13 inside
	// the insets, left of the label column.
	g.drawImage(img, getInsets().left + 15, getInsets().top + 13, this);
    }

    public void focusGained(FocusEvent e) {
        // Forwarding focus to OK lets the keyboard act on the button as soon as the dialog is
        // focused.
        okButton.requestFocus();
    }

    public void focusLost(FocusEvent e) {
    }

    void onWindowClosing(WindowEvent event) {
        dispose();
    }

    class SymAction implements ActionListener {
        public void actionPerformed(ActionEvent event) {
            Object object = event.getSource();
            if (object == okButton)
                okButton_Clicked(event);
        }
    }

    void okButton_Clicked(ActionEvent event) {
        // Disposing the modal dialog also lets the call that showed it return.
        dispose();
    }

    JLabel copyrightLabel;
    JButton okButton;
    JLabel titleLabel;
    JLabel evaluationLabel;
    JLabel urlLabel;
    JLabel versionLabel;
    Image img;
    Image cqsIcon;
}
