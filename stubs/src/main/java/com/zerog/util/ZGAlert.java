// Stand-in for the installer runtime, a host program that can't be had: written from what
// the installer calls, with no more than a plain behaviour.
package com.zerog.util;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.StringTokenizer;

/** A modal dialog with its message and an OK button, or a button for each option given. */
public class ZGAlert extends Dialog implements ActionListener {

	public ZGAlert(Frame frame, String message) {
		this(frame, message, new String[] {"OK"});
	}

	public ZGAlert(Frame frame, String message, String[] options) {
		super(frame, true);
		Panel lines = new Panel(new GridLayout(0, 1));
		StringTokenizer st = new StringTokenizer(message, "\n");
		while (st.hasMoreTokens()) {
			lines.add(new Label(st.nextToken()));
		}
		Panel buttons = new Panel(new FlowLayout(FlowLayout.RIGHT));
		for (int i = 0; i < options.length; i++) {
			Button b = new Button(options[i]);
			b.addActionListener(this);
			buttons.add(b);
		}
		add(lines, BorderLayout.CENTER);
		add(buttons, BorderLayout.SOUTH);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				setVisible(false);
			}
		});
		pack();
		setLocationRelativeTo(frame);
	}

	/** The label of the button pressed, or null when the dialog was closed without one. */
	public String getResponse() {
		return response;
	}

	public void actionPerformed(ActionEvent e) {
		response = e.getActionCommand();
		setVisible(false);
	}

	String response;
}
