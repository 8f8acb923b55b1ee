/*
 * Shows a modal "Modify RDN" dialog where the user types a new RDN for a fixed source DN, with a
 * read-only two-column attribute table beside it. The caller builds it, passes rows through
 * setAttributes, and calls setVisible(true), which blocks until onOK or onCancel hides the dialog.
 * Only after that do okClicked, getRDN and checkBoxSelected report the outcome. The table model
 * reads whatever array attrData currently points to, so setAttributes and the check-box listener
 * change the shown rows by reassigning attrData and then calling rebuildTable.
 */
package com.zenvemex.visioldap.ui;

import com.zenvemex.ldap.datastruct.LDAPAttributeSet;
import com.zenvemex.ldap.datastruct.LDAPDN;
import com.zenvemex.ldap.datastruct.LDAPRDN;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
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

public class ModifyDialog extends JDialog
  implements SwingConstants, ActionListener
{
  /**
   * Read by okClicked once the modal setVisible(true) call has returned.
   */
  private boolean isOk=false;
  private int dialogStatus;
  JTable tableView;
  JTextField attributeNameField;
  JTextField attributeValueField;
  JButton okButton;
  JButton cancelButton;
  JButton addButton;
  JButton removeButton;
  JCheckBox deleteOldRdnBox;
  JLabel rdnLabel;
  JLabel label2;
  JPanel tablePanel;
  JTextField rdnField;
  JTextField sourceDnField;
  JLabel label3;
  String headers[];
  /**
   * Rows shown by dataModel, each an {attribute, value} pair; the array is replaced, never edited
   * in place, so the model's row count follows whichever array the field holds.
   */
  Object attrData[][];
  Object originalAttributes[][];
  private Vector attrTypes;
  private Vector attrValues;
  /**
   * Read-only model over attrData and headers: isCellEditable is always false and setValueAt
   * ignores its input, so the table can never change the arrays.
   */
  TableModel dataModel = new AbstractTableModel() {
    public int getColumnCount() {
      return headers.length;
    }
    public int getRowCount() {
      return attrData.length;
    }
    public Object getValueAt(int row, int col) {
      // Null cells and out-of-range indexes both read as an empty string, so renderers never
      // receive null.
      try
      {
        if(attrData[row][col]==null) return new String("");
        else
          return attrData[row][col];
      }
      catch(ArrayIndexOutOfBoundsException e)
      {
        return new String("");
      }
    }
    public String getColumnName(int column) {
      return headers[column];
    }
    public Class getColumnClass(int col) {
      // With zero rows, getValueAt(0,col) hits the caught index error and returns "", so the
      // column class falls back to String; otherwise it is the class of the first row's cell.
      return getValueAt(0,col).getClass();
    }
    public boolean isCellEditable(int row,int col) {
      return false;
    }
    public void setValueAt(Object aValue,int row,int col) {

    }
  };
  private Vector listeners;
  private LDAPAttributeSet attrSet;
  private String rdn=null;
  private String sourceDN;
  public ModifyDialog(JFrame owner, String sourceDN)
  {
    // The third argument makes the dialog modal, which is what lets the caller read the results
    // right after setVisible(true) returns.
    super(owner, "Modify RDN",true);
    this.sourceDN=sourceDN;
    // With a null layout, every component is placed by setBounds, offset by the window insets.
    getContentPane().setLayout(null);
    setSize(getInsets().left+getInsets().right+400,getInsets().top+getInsets().bottom+295);

    listeners = new Vector();

    // All components are placed on this panel inside the contentPane
    JPanel panel = new JPanel();
    panel.setBounds(0,0,530,336);
    getContentPane().add(panel);
    panel.setLayout(null);
    JPanel emptyPanel = new JPanel();
    emptyPanel.setBounds(0,70,190,70);
    emptyPanel.setLayout(null);

    okButton = new JButton();
    okButton.setText("Ok");
    okButton.setMnemonic('O');
    okButton.setBounds(getInsets().left+100,getInsets().top+235,80,24);
    okButton.addActionListener(this);
    panel.add(okButton);
    cancelButton = new JButton();
    cancelButton.setText("Cancel");
    cancelButton.setMnemonic('C');
    cancelButton.setBounds(getInsets().left+200,getInsets().top+235,80,24);
    cancelButton.addActionListener(this);
    panel.add(cancelButton);

    rdnLabel = new JLabel("RDN:",RIGHT);
    rdnLabel.setBounds(getInsets().left,getInsets().top+14,55,24);
    panel.add(rdnLabel);
    JLabel dnLabel = new JLabel("DN:",RIGHT);
    dnLabel.setBounds(getInsets().left,getInsets().top+43,55,24);
    panel.add(dnLabel);

    // rebuildTable places the table here.
    this.tablePanel=new JPanel();
    this.tablePanel.setLayout(new GridLayout(1,0));
    this.tablePanel.setBorder(new BevelBorder(BevelBorder.RAISED));
    this.tablePanel.setBounds(getInsets().left+190,getInsets().top+14,190,210);
    panel.add(this.tablePanel);
    rdnField = new JTextField();
    panel.add(rdnField);
    rdnField.setEditable(true);
    rdnField.setBounds(getInsets().left+60,getInsets().top+14,120,24);
    sourceDnField = new JTextField(sourceDN);
    panel.add(sourceDnField);
    sourceDnField.setEditable(false);
    sourceDnField.setEnabled(false);
    sourceDnField.setBounds(getInsets().left+60,getInsets().top+43,120,24);

    // The Delete Old RDN box (not added to the panel)
    deleteOldRdnBox = new JCheckBox("Delete Old RDN");
    deleteOldRdnBox.setBounds(getInsets().left+60,getInsets().top+30,120,30);
    deleteOldRdnBox.setMnemonic('d');
    deleteOldRdnBox.setSelected(false);

    panel.add(emptyPanel);

    CheckBoxListener listener = new CheckBoxListener();
    deleteOldRdnBox.addItemListener(listener);



    headers = new String[2];
    headers[0] = "Attribute";
    headers[1] = "Value";

    attrTypes=new Vector();
    attrValues=new Vector();
    // A zero-row array keeps getRowCount at 0 until setAttributes supplies data, so the model
    // needs no null checks.
    attrData=new Object[0][];
  }
  public void setAttributes(Object[][] originalAttributes) {
      // The array is kept by reference, not copied, and it is what the check box restores when
      // cleared.
      this.originalAttributes=originalAttributes;
      attrData=this.originalAttributes;
      rebuildTable();
  }
  /**
   * Makes a new JTable over the shared model each time and swaps it into tablePanel; validate lays out
   * the new scroll pane.
   */
  private void rebuildTable() {
    tableView = new JTable(dataModel);
    tableView.setRowHeight(20);
    tableView.setColumnSelectionAllowed(false);
    tablePanel.removeAll();
    tablePanel.add(new JScrollPane(tableView));
    tablePanel.validate();
    repaint();
  }
  private void onOK() {
      // Text that parses into anything other than exactly one RDN is rejected, and the dialog
      // stays open for another try.
      if(new LDAPDN(rdnField.getText()).countRDNs()!=1) {
          JOptionPane.showMessageDialog(null, "Enter a valid RDN","Error",JOptionPane.ERROR_MESSAGE);
          return;
      }
      // A single RDN must also carry a value; a null value is rejected the same way.
      if(new LDAPRDN(rdnField.getText()).getValue()==null) {
          JOptionPane.showMessageDialog(null, "Enter a valid RDN","Error",JOptionPane.ERROR_MESSAGE);
          return;
      }
      rdn=rdnField.getText();
      // isOk is set only once the RDN is valid, so a dialog closed after a rejected RDN reports
      // false.
      isOk=true;
    setVisible(false);
 }
  private void onCancel() {
      isOk=false;
      setVisible(false);
  }
  public boolean okClicked() {
      return isOk;
  }
  public boolean checkBoxSelected() {
      return deleteOldRdnBox.isSelected();
  }
  public String getRDN() {
      return rdn;
  }
  public LDAPAttributeSet getAttributeSet() {
      return attrSet;
  }
  /**
   * Both buttons share this listener, so the event source decides which action runs.
   */
  public void actionPerformed(ActionEvent event) {
    Object object = event.getSource();
    if (object == okButton)
      onOK();
    if (object == cancelButton)
      onCancel();
  }
  /**
   * Swaps the table between the caller's rows and a single objectclass row built from attrTypes
   * and attrValues. The vectors are emptied first, so repeated selection always yields one row:
   * one type and one value give a 1x2 array.
   */
  class CheckBoxListener implements ItemListener {
      public void itemStateChanged(ItemEvent e) {
          if(checkBoxSelected()) {
              attrData=originalAttributes;
              attrData=null;
              attrTypes.removeAllElements();
              attrValues.removeAllElements();
              attrTypes.addElement("objectclass");
              attrValues.addElement("organisation");
              attrData = new Object[attrTypes.size()][];
              for(int i=0; i < attrTypes.size(); i++) {
                  attrData[i]=new Object[2];
                  attrData[i][0]=attrTypes.elementAt(i);
                  attrData[i][1]=attrValues.elementAt(i);
              }
          }
          else {
              // Clearing the box shows the caller's rows again.
              attrData=originalAttributes;
          }
          // A new JTable is needed because reassigning attrData fires no model change event, so an
          // existing table would keep its old rows.
          rebuildTable();
      }
  }
 
}
