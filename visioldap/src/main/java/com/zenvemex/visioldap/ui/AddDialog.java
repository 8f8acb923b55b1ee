package com.zenvemex.visioldap.ui;

import com.zenvemex.ldap.datastruct.LDAPAttribute;
import com.zenvemex.ldap.datastruct.LDAPAttributeSet;
import com.zenvemex.ldap.datastruct.LDAPDN;
import com.zenvemex.ldap.datastruct.LDAPRDN;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

/**
 * Used by the user to add a new node to the LDAP directory.
 *
 *
 */
public class AddDialog extends JDialog implements SwingConstants, ActionListener {

    private boolean isOk = false;

    /**
     * Status of the Dialog box.
     */

    private int dialogStatus;

    JTable tableView;

    /**
     * Attribute Name and Value.
     */

    JTextField attributeNameField;
    JTextField attributeValueField;

    JButton okButton;
    JButton cancelButton;

    /**
     * Used by the user to add values.
     */
    JButton addButton;
    JButton removeButton;

    JLabel rdnLabel;
    JLabel attributeLabel;
    JPanel tablePanel;

    JTextField rdnField;

    /**
     * Shows the Source DN of the Parent node.
     */
    JTextField sourceDnField;

    /**
     * Attribute Value Label.
     */
    JLabel valueLabel;


    /**
     * Column Headers for the Values of the Attributes.
     */

    String[] headers;

    /**
     * Data Store. One element for each row; the row element is another Object Array.
     */

    Object[][] attrData;

    /** Flat List of Attribute Types. The corresponding values must be in the same position as the types.
     */
    private Vector attrTypes;

    /**
     * Flat List of Attribute Values.
     */
    private Vector attrValues;

    TableModel dataModel = new AbstractTableModel()
    {
        public int getColumnCount()
        {
            return headers.length;
        }

        public int getRowCount()
        {
            return attrData.length;
        }

        public Object getValueAt(int row, int col)
        {
            // Reads past the end of a row or the table give an empty string instead of throwing.
            try
            {
                if (attrData[row][col] == null)
                    return new String("");
                else
                    return attrData[row][col];
            } catch (ArrayIndexOutOfBoundsException a) {
                return new String("");
            }
        }

        public String getColumnName(int column)
        {
            return headers[column];
        }

        public Class getColumnClass(int column)
        {
            // getValueAt(0, ...) returns an empty string when the table is empty, so the column
            // class is still a non-null String.
            return getValueAt(0, column).getClass();
        }
        public boolean isCellEditable(int row, int col)
        {
            return false;
        }

        public void setValueAt(Object aValue, int row, int column)
        {
            attrData[row][column] = aValue;
        }
    };

    private Vector    listeners;

    private LDAPAttributeSet attrSet;       // holds the new vector that has to be returned.
    private String          rdn         = null;
    private String          sourceDN;


     /**
     * Used to add a new entry below a given DN.
     *
     * @param dn       DN of the parent node, shown to the user.
     */

    public AddDialog(JFrame frame, String dn)  {
        super(frame, "Add RDN and its Attributes", true);

        sourceDN = dn;

        getContentPane().setLayout(null);
        setSize(getInsets().left + getInsets().right + 400 , getInsets().top + getInsets().bottom + 295 );

        listeners = new Vector();

        JPanel mainPane = new JPanel();
        mainPane.setBounds(0,0,530,336);
        getContentPane().add(mainPane);
        mainPane.setLayout(null);

        /** The two text box panes **/

        /**
         * This panel has the attributename and value text boxes.
         */
        JPanel attributeFieldsPanel = new JPanel();
        attributeFieldsPanel.setBounds(0,70,190,70);
        mainPane.add(attributeFieldsPanel);
        attributeFieldsPanel.setLayout(null);

        /**
         * This is the RDN value to be added.
         */

        rdnField = new JTextField();
        mainPane.add(rdnField);
        rdnField.setEditable(true);
        rdnField.setBounds(getInsets().left + 60, getInsets().top + 14, 120, 24);


        /**
         * Attribute Name to be added.
         */

        attributeNameField = new JTextField();
        attributeNameField.setBounds(getInsets().left + 60, getInsets().top + 10, 120, 24);
        attributeFieldsPanel.add(attributeNameField);

        /**
         * Attribute Value to be added.
         */

        attributeValueField = new JTextField();
        attributeValueField.setBounds(getInsets().left + 60, getInsets().top + 39, 120, 24);
        attributeFieldsPanel.add(attributeValueField);

        /** OK and Add Buttons. **/

        /**
         * User Clicks the Ok button, once she has typed in the RDN and the associated Attributes.
         */
        okButton = new JButton ();
        okButton.setText("Ok");
        okButton.setMnemonic('O');
        okButton.setBounds(getInsets().left + 100, getInsets().top + 235, 80, 24);
        okButton.addActionListener(this);
        mainPane.add(okButton);

        cancelButton = new JButton ();
        cancelButton.setText("Cancel");
        cancelButton.setMnemonic('C');
        cancelButton.setBounds(getInsets().left + 200, getInsets().top + 235, 80, 24);
        cancelButton.addActionListener(this);
        mainPane.add(cancelButton);

        addButton = new JButton ();
        addButton.setText(">>");
        addButton.setBounds(getInsets().left + 130, getInsets().top + 140, 50, 25);
        mainPane.add(addButton);
        addButton.addActionListener(this);

        removeButton = new JButton ();
        removeButton.setText("<<");
        removeButton.setBounds(getInsets().left + 130, getInsets().top + 170, 50, 25);
        removeButton.addActionListener(this);
        mainPane.add(removeButton);

        rdnLabel =    new JLabel ();
        rdnLabel.setText("RDN:");
        rdnLabel.setHorizontalAlignment(RIGHT);
        rdnLabel.setBounds(getInsets().left, getInsets().top + 14, 55, 24);
        mainPane.add(rdnLabel);

        JLabel dnLabel =    new JLabel ();
        dnLabel.setText("DN:");
        dnLabel.setHorizontalAlignment(RIGHT);
        dnLabel.setBounds(getInsets().left, getInsets().top + 43, 55, 24);
        mainPane.add(dnLabel);

        attributeLabel =    new JLabel ();
        attributeLabel.setText("Attribute:");
        attributeLabel.setHorizontalAlignment(RIGHT);
        attributeLabel.setBounds(getInsets().left, getInsets().top + 10, 55, 24);
        attributeFieldsPanel.add(attributeLabel);

        sourceDnField = new JTextField(sourceDN);
        mainPane.add (sourceDnField);
        sourceDnField.setEditable(false);
        sourceDnField.setEnabled(false);
        sourceDnField.setBounds(getInsets().left + 60, getInsets().top + 43, 120, 24);

        valueLabel = new JLabel ();
        valueLabel.setText("Value:");
        valueLabel.setHorizontalAlignment(RIGHT);
        valueLabel.setBounds(getInsets().left, getInsets().top + 39, 55, 24);
        attributeFieldsPanel.add (valueLabel);


        headers = new String[2];
        headers[0] = "Attribute";
        headers[1] = "Value";

        attrTypes =  new Vector();
        attrValues = new Vector();

        // initialise the attribute data set before the table is created.
        attrData = new Object[0][];

        // Every new entry starts with the pair objectclass=organization. The user can remove it.
        attrTypes.addElement("objectclass");
        attrValues.addElement("organization");

        tablePanel = new JPanel();
        tablePanel.setLayout(new GridLayout(1,0));
        tablePanel.setBorder(new BevelBorder(BevelBorder.RAISED));
        tablePanel.setBounds(getInsets().left + 190, getInsets().top + 14, 190, 210);

        // Table Editor Pane
        mainPane.add(tablePanel);
        rebuildTable();     // build the table and add to the tablePanel;

        tablePanel.validate();
    }

    private void addToList(String type, String value) {
        if(type != null && value != null) {
        // if you have a non-empty string around.
            if(type.length() >= 1 && value.length() >= 1) {

                // A pair counts as a duplicate only when one row holds both this type and this
                // value. For example, cn=x is still taken when "cn" and "x" sit in different rows.
                for(int i = 0; i < attrTypes.size(); i++) {
                    if(type.equals(attrTypes.elementAt(i)) && value.equals(attrValues.elementAt(i))) {
            		JOptionPane.showMessageDialog(null, "Duplicate entries not allowed", "Error", JOptionPane.ERROR_MESSAGE);
                        return;
                    }
                }

                attrTypes.addElement(type);
                attrValues.addElement(value);
                rebuildTable();
            }
        }
    }

    /**
     * -1 means no row is selected. The row index maps straight to the list index because the table
     * is rebuilt from the lists in the same order.
     */
    private void removeFromList(int row) {
       if (row == -1) {
            return;
        }

        attrTypes.removeElementAt(row);
        attrValues.removeElementAt(row);

        rebuildTable();
    }

    private void rebuildTable() {

        // The table data is rebuilt wholesale from the two lists, and a new JTable replaces the
        // old one in tablePanel.
        attrData = new Object[attrTypes.size()][];
        for(int i = 0; i < attrTypes.size(); i++) {
            //create a row
            attrData[i] = new Object[2];
            //add attribute type to the row
            attrData[i][0] = attrTypes.elementAt(i);
            //add attribute value to the row
            attrData[i][1] = attrValues.elementAt(i);
        }

        //create the table
        tableView = new JTable(dataModel);
        tableView.setRowHeight(20);
        tableView.setColumnSelectionAllowed(false);

        //add table to the panel; refresh.
         tablePanel.removeAll();
         tablePanel.add(new JScrollPane(tableView));
         tablePanel.validate();
         repaint();
    }

  private void onOK() {

     /*
     * First check - if the RDN is a single RDN and no more.
     */


     LDAPDN dn = new LDAPDN(rdnField.getText());

     // The text must parse to exactly one RDN, so a value like "cn=a,o=b" is rejected.
     if(dn.countRDNs() != 1) {
  		JOptionPane.showMessageDialog(null, "Enter a valid RDN", "Error", JOptionPane.ERROR_MESSAGE);
        return;
     }

     // Check out the RDN first  - a valid RDN must have a value.
     LDAPRDN rdn = new LDAPRDN(rdnField.getText());

     if(rdn.getValue() == null) {
    		JOptionPane.showMessageDialog(null, "Enter a valid RDN", "Error", JOptionPane.ERROR_MESSAGE);
        return;
     }

    this.rdn = rdnField.getText();
    // isOk is set only once the RDN is valid, so a dialog closed after a rejected RDN reports
    // false.
    isOk = true;

    // an Attribute set can be safely built

    this.attrSet = new LDAPAttributeSet();

    for(int i = 0; i < this.attrTypes.size(); i++) {
        // Each row becomes its own LDAPAttribute, so a type listed twice is added twice.
        attrSet.add( new LDAPAttribute((String)attrTypes.elementAt(i), (String)attrValues.elementAt(i)) );
    }

    setVisible(false);

  }

  private void onCancel() {
    // Cancel leaves rdn and attrSet as they were.
    isOk = false;
    setVisible(false);
  }

    /**
     * Returns true if the Ok button was clicked by the user. False otherwise.
     */
    public boolean okClicked() {
        return isOk;
    }

    /**
     * To be called after the user clicked the OKand does not cancel the dialog.
     */
    public String getRDN() {
        return this.rdn;
    }

    public LDAPAttributeSet getAttributeSet() {
        return this.attrSet;
    }

    public void actionPerformed(ActionEvent e) {

        if(e.getSource() == addButton)
            addToList(attributeNameField.getText(), attributeValueField.getText());

        if(e.getSource() == removeButton)
            removeFromList(tableView.getSelectedRow());

        if(e.getSource() == okButton)
            onOK();

        if(e.getSource() == cancelButton)
            onCancel();
    }
}
