/*
 * Presents a modal logon window with two tabs and turns the user's choice into an open LDAPSource
 * plus an LDAPNode for the search base. One tab takes an LDAP server address, port, bind DN,
 * password and search base; the other takes an LDIF file and search base. Pressing Ok picks the
 * mode in actionPerformed, then validateInput either binds through LDAPClient while waiting for
 * the gotResponse callback and checks the base node, or opens the file through LDIFClient. On
 * success the dialog sets dialogSuccess and hides itself, leaving getSource, getBaseNode,
 * searchBase and getWindowTitle to describe the result. Failures are reported through
 * showThisMessage or message boxes, and Ok, disabled when an attempt starts, is enabled again
 * afterwards.
 */
package com.zenvemex.visioldap.ui;

import com.zenvemex.ldap.LDAPException;
import com.zenvemex.ldap.LDAPSource;
import com.zenvemex.ldap.ResponseEvent;
import com.zenvemex.ldap.ResponseListener;
import com.zenvemex.ldapclient.LDAPClient;
import com.zenvemex.ldifclient.LDIFClient;
import com.zenvemex.visioldap.DescriptiveEnumToString;
import com.zenvemex.visioldap.NumericField;
import com.zenvemex.visioldap.VisioLDAP;
import com.zenvemex.visioldap.ldapnode.LDAPNode;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.EventObject;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;
import javax.swing.filechooser.FileFilter;

/**
 * Serves as its own listener for Ok, Cancel and Browse, and as the ResponseListener that receives
 * the bind result while connectToServer waits.
 */
public class LogonDialog extends JDialog implements ActionListener,ResponseListener {    
    //TextFields
    JTextField        addressField;
    NumericField      portNumberField;
    JTextField        passwordField;
    JTextField        dnField;
    JTextField        baseField;
    JTextField        filterField;
    
    JTextField        fileField;
    JTextField        fileBaseField;
    JTextField        fileFilterField;

    JTextField        ndsAddressField;
    JTextField        ndsPasswordField;
    JTextField        ndsDnField;
    JTextField        ndsBaseField;
    JTextField        ndsFilterField;

  
    //Buttons
    JButton            browseButton;

    JLabel             titleLabel;
    //Ok Button
    JButton okButton;

    //Cancel Button
    JButton cancelButton;
  
    //Info Labels
    JLabel        copyrightLabel;
    JLabel        evaluationLabel;
  
   //Other Labels
    JLabel        versionLabel;
   
   /**
    * Logo loaded once in the constructor and drawn by paint at a fixed position.
    */
   private            Image img;
   //ConnectionStatus Data
   private            boolean dialogSuccess;
   /**
    * Replaced by each attempt: an LDAPClient for the network tab or an LDIFClient for the file
    * tab.
    */
   LDAPSource         source;
   /**
    * Node for searchBase on source, built after the connection opens; null until an attempt gets
    * that far.
    */
   LDAPNode           baseNode;
   /**
    * Written by gotResponse and read by the polling loop in connectToServer; volatile so the loop
    * sees a write made by whichever thread delivers the response.
    */
   volatile boolean   bindSuccess;
   /**
    * Set true by gotResponse when any bind result arrives, and cleared by connectToServer after
    * reading it, so each attempt waits for its own answer.
    */
   volatile boolean   gotBindResponse;
   /**
    * Search base used by the last attempt, copied from the active tab's base field.
    */
   public String      searchBase;
   String             ldifFile;
   /**
    * Holds the pending JFileChooser; set by doTimeConsumingOperation in the constructor and read
    * by the Browse handler.
    */
   SwingWorker       worker;
   
   /**
    * Values for status; status starts at 0, so the getters act as if on the network tab until Ok
    * chooses otherwise.
    */
   public final static int NETWORK = 0;
   public final static int LDIF    = 1;
  
   /**
    * Chosen on each Ok press: NETWORK when an address is entered, otherwise LDIF when a file name
    * is entered; getSearchBase, getSearchFilter, getDN and getPassword branch on it.
    */
   private int status;
   
   /**
    * Limits the file chooser to folders and to files whose extension is ldif in any letter case.
    */
   static class LdifFileFilter extends FileFilter {
   private  LogonDialog      dialog;
   final String ldif;


    //Accept all directories and all ldif files.
    
    public boolean accept(File f){
       
       if(f.isDirectory())
          return true;
     
         String name = f.getName();
         int dot = name.lastIndexOf('.');
         // The dot must be neither first nor last, so ".ldif" (dot at 0) and "notes." (dot at the
         // end) are rejected, while "users.LDIF" yields "LDIF", lowered to "ldif", and is
         // accepted.
         if(dot > 0 && dot < name.length()-1){
            if ("ldif".equals(name.substring(dot+1).toLowerCase()))
               return true;
           else{
             return false;
           }
         }
         return false;
    }

    //The description of this filter
    public String getDescription() { return "LDIF Files (*.ldif)"; }

    LdifFileFilter(LogonDialog  dialog)
      { 
      this.dialog=dialog;
      ldif="ldif";
      }
   }
	 
    // Instantiate Window Adapter 
    static class SymWindow extends WindowAdapter {
	private LogonDialog dialog;
	
	/**
	 * Forwards only the closing of this dialog; events from any other window are ignored by the
	 * source check.
	 */
	public void windowClosing ( WindowEvent event ) {
	    Object object = event.getSource();
	    if ( object == dialog ) 
		dialog.onWindowClosing(event);
	}
	
	SymWindow(LogonDialog dialog)
	    { this.dialog=dialog;
	    }
	
    }

    //Constructor
    public LogonDialog(JFrame parent) {
      // Modal, so a setVisible(true) call blocks its caller until the dialog is hidden again.
      super(parent,true);
      JTabbedPane         tabbedPane;
      JPanel              panel;
      
      // Null layout: every component is placed with setBounds, with the insets added to each
      // offset, so positions and sizes must be changed by hand.
      getContentPane().setLayout(null);
      setVisible(false);
      // The size is 390 by 325 plus the insets; the tabbed pane at 70,80 and the buttons at y 270
      // are placed to fit inside it.
      setSize(getInsets().left+getInsets().right+390, getInsets().top+getInsets().bottom+325);
      dialogSuccess=false;
      tabbedPane=new JTabbedPane();
      tabbedPane.setBounds(70,80,307,185);

      // The panel builders create the text fields that the getters read, so these calls must run
      // before getServerName, getFileName or addressField.requestFocus are used.
      panel=getConnectionPanel();
      tabbedPane.add(panel,"LDAP Connection");

      panel=getOfflinePanel();
      tabbedPane.add(panel,"LDIF File");

      getContentPane().add(tabbedPane);

      titleLabel=new JLabel("Visual LDAP JavaClient",JLabel.CENTER);
      titleLabel.setBounds(getInsets().left+100,getInsets().top+10,260,15);
      getContentPane().add(titleLabel);

      versionLabel=new JLabel("Version 1.0",JLabel.CENTER);
      versionLabel.setBounds(getInsets().left+100,getInsets().top+30,260,15);
      getContentPane().add(versionLabel);

      okButton = new JButton();
      okButton.setActionCommand("okButton");
      okButton.setText("Ok");
      okButton.setMnemonic('o');
      okButton.setBounds(getInsets().left+213,getInsets().top+270,73,26);
      okButton.addActionListener(this);
      // The parent frame must implement ActionListener or this cast throws at construction; it
      // is added after this dialog's own listener, so it hears Ok first.
      okButton.addActionListener((ActionListener)parent);
      getContentPane().add(okButton);

      cancelButton = new JButton();
      cancelButton.setActionCommand("button");
      cancelButton.setText("Cancel");
      cancelButton.setMnemonic('c');
      cancelButton.setBounds(getInsets().left+300,getInsets().top+270,73,26);
      cancelButton.addActionListener(this);
      getContentPane().add(cancelButton);

      copyrightLabel=new JLabel("Copyright  (c) 1998 Example Corp.",JLabel.CENTER);
      copyrightLabel.setBounds(getInsets().left+100,getInsets().top+50,260,15);
      getContentPane().add(copyrightLabel);

      evaluationLabel=new JLabel("Evaluation Copy",JLabel.CENTER);
      evaluationLabel.setBounds(getInsets().left+100,getInsets().top+70,260,15);
      getContentPane().add(evaluationLabel);
      setTitle("Example Visual LDAP JavaClient");

      panel=new JPanel();
      panel.setBorder(new TitledBorder("Connection"));
      getContentPane().add(panel);

      // The logo comes from the classpath; MediaTracker blocks until it has loaded so the first
      // paint can draw it, and an interrupt simply ends the wait.
      img = Toolkit.getDefaultToolkit().getImage(getClass().getResource("/icons/Cqs_logo.gif"));
      // use MediaTracker to wait until the image is loaded
      MediaTracker mt = new MediaTracker(this);
      mt.addImage(img, 0);
      try{
	  mt.waitForID(0);
      }catch (InterruptedException e){
      }
       // Add Window Listener
      SymWindow aSymWindow = new SymWindow(this);
      this.addWindowListener(aSymWindow);
      // Creates the chooser worker here so it exists before Browse can be clicked; the Browse
      // handler calls worker.get() without checking it.
      doTimeConsumingOperation();
      this.requestFocus();
      addressField.requestFocus();
    }
    
    public String getWindowTitle()
     {
       if(this.status==NETWORK)
         return "LDAP - "+getServerName();
       else if(this.status==LDIF)
         return "LDIF - "+getFileName();
       else
         return "";
     } 
    /**
     * Hands JFileChooser construction to the SwingWorker; the chooser returned by construct() is
     * what get() later yields.
     */
    public void doTimeConsumingOperation() {
        worker = new SwingWorker() {
            public Object construct() {
	           return new JFileChooser(); 
          }
     };
  }
    

    //Creates and returns the Panel with connection info
    public JPanel getConnectionPanel() {
       // Builds the network tab; its fields are kept in members so the getters can read them after
       // the dialog has closed.
       JPanel         panel;
       Component      topLabel,bottomLabel,leftLabel,middleLabel;
       
       panel=new JPanel();
       panel.setLayout(null);

       topLabel=new JLabel("IP Address:");
       topLabel.setBounds(getInsets().left+15,getInsets().top+5,99,24);
       panel.add(topLabel);

       middleLabel=new JLabel("Port Number:");
       middleLabel.setBounds(getInsets().left+158,getInsets().top+5,99,24);
       panel.add(middleLabel);

       leftLabel=new JLabel("Bind DN:");
       leftLabel.setBounds(getInsets().left+15,getInsets().top+53,99,24);
       panel.add(leftLabel);

       bottomLabel=new JLabel("Password:");
       bottomLabel.setBounds(getInsets().left+158,getInsets().top+53,99,24);
       panel.add(bottomLabel);

       bottomLabel=new JLabel("Search Base");
       bottomLabel.setBounds(getInsets().left+15,getInsets().top+103,99,24);
       panel.add(bottomLabel);

       addressField=new JTextField();
       addressField.setBounds(getInsets().left+15,getInsets().top+29,120,24);
       panel.add(addressField);

       portNumberField=new NumericField();
       portNumberField.setBounds(getInsets().left+158,getInsets().top+29,120,24);
       panel.add(portNumberField);

       passwordField=new JPasswordField();
       passwordField.setBounds(getInsets().left+158,getInsets().top+77,120,24);
       panel.add(passwordField);

       dnField=new JTextField();
       dnField.setBounds(getInsets().left+15,getInsets().top+77,120,24);
       panel.add(dnField);

       baseField=new JTextField();
       baseField.setBounds(getInsets().left+15,getInsets().top+125,263,24);
       panel.add(baseField);

       // The filter field gets fixed, read-only text but is not added to the panel, so it is never
       // shown and only supplies what getSearchFilter returns.
       filterField=new JTextField();
       filterField.setText("(objectclass=*)");
       filterField.setEditable(false);
       filterField.setBounds(getInsets().left+158,getInsets().top+125,120,24);

       return panel;
       
    }

    public JPanel getNdsPanel() {
       // Builds a tab like the network one but without a port field, filling the nds fields read
       // by the getters' fallback branches.
       JPanel panel;
       Component      topLabel,bottomLabel,leftLabel;
       
       panel=new JPanel();
       panel.setLayout(null);

       topLabel=new JLabel("IP Address:");
       topLabel.setBounds(getInsets().left+15,getInsets().top+5,99,24);
       panel.add(topLabel);

       leftLabel=new JLabel("Bind DN:");
       leftLabel.setBounds(getInsets().left+15,getInsets().top+53,99,24);
       panel.add(leftLabel);

       bottomLabel=new JLabel("Password:");
       bottomLabel.setBounds(getInsets().left+158,getInsets().top+53,99,24);
       panel.add(bottomLabel);

       bottomLabel=new JLabel("Search Filter");
       bottomLabel.setBounds(getInsets().left+158,getInsets().top+103,99,24);
       panel.add(bottomLabel);

       bottomLabel=new JLabel("Search Base");
       bottomLabel.setBounds(getInsets().left+15,getInsets().top+103,99,24);
       panel.add(bottomLabel);

       ndsAddressField=new JTextField();
       ndsAddressField.setBounds(getInsets().left+15,getInsets().top+29,120,24);
       panel.add(ndsAddressField);

       ndsPasswordField=new JPasswordField();
       ndsPasswordField.setBounds(getInsets().left+158,getInsets().top+77,120,24);
       panel.add(ndsPasswordField);

       ndsDnField=new JTextField();
       ndsDnField.setBounds(getInsets().left+15,getInsets().top+77,120,24);
       panel.add(ndsDnField);

       ndsBaseField=new JTextField();
       ndsBaseField.setBounds(getInsets().left+15,getInsets().top+125,120,24);
       panel.add(ndsBaseField);

       ndsFilterField=new JTextField();
       ndsFilterField.setText("(objectclass=*)");
       ndsFilterField.setEditable(false);
       ndsFilterField.setBounds(getInsets().left+158,getInsets().top+125,120,24);
       panel.add(ndsFilterField);
       
       return panel;
    }

    //Creates and returns the Panel with offline info
    public JPanel getOfflinePanel() {
      JPanel         panel;
      Component      topLabel,leftLabel,rightLabel;
      
      panel=new JPanel();
      panel.setLayout(null);

      topLabel=new JLabel("File:");
      topLabel.setBounds(getInsets().left+15,getInsets().top+5,200,24);
      panel.add(topLabel);

      rightLabel=new JLabel("...");
      rightLabel.setBounds(getInsets().left+225,getInsets().top+5,30,24);

      leftLabel=new JLabel("Search Base");
      leftLabel.setBounds(getInsets().left+15,getInsets().top+103,99,24);
      panel.add(leftLabel);

      rightLabel=new JLabel("Search Filter");
      rightLabel.setBounds(getInsets().left+15,getInsets().top+103,99,24);

      fileField=new JTextField();
      fileField.setBounds(getInsets().left+15,getInsets().top+29,263,24);
      panel.add(fileField);

      browseButton= new JButton("Browse...");
      browseButton.setBounds(getInsets().left+180,getInsets().top+77,98,24);
      // The command string is not consulted; actionPerformed identifies the button by its source.
      browseButton.setActionCommand("fileChooser");
      browseButton.addActionListener(this);
      panel.add(browseButton);

      fileBaseField=new JTextField();
      fileBaseField.setBounds(getInsets().left+15,getInsets().top+125,263,24);
      panel.add(fileBaseField);

      // Like the network filter, this read-only field is not added to the panel and only supplies
      // the fixed filter for the file path.
      fileFilterField=new JTextField();
      fileFilterField.setText("(objectclass=*)");
      fileFilterField.setEditable(false);
      fileFilterField.setBounds(getInsets().left+15,getInsets().top+127,263,24);

      return panel;
    }

    
    //Paint
    public void paint (Graphics g)
    {
	 // Children are painted first, so the logo is drawn over the dialog at 10,30; passing the
	 // dialog as observer makes it repaint if image data arrives late.
	 super.paint(g);
	 g.drawImage(img,10 , 30, this);
    }

    //Validate the input
    private void validateInput() {
    //Call the connection routine
      if(status==NETWORK){
         // Each failure branch here returns with Ok still disabled, because showThisMessage,
         // called from gotResponse or connectToSearchBase, enables it again once the user
         // dismisses the message.
         try{
           if(!connectToServer(getServerName(),getPortNumber(),getDN(),getPassword()))
             return;
           else
             if(!connectToSearchBase()){
               // The search base was refused; its connection is closed before the user retries.
               source.unbind(0);
               return;
             }
         
           VisioLDAP.setStatus("Connected to "+getServerName());
           // Set before hiding, so the dialog already reports success when the modal setVisible
           // call returns.
           dialogSuccess=true;
           setVisible(false);
         }catch (Exception ex){
           // Any exception, including the bind timeout thrown by connectToServer, is shown as
           // error code 83.
           showThisMessage(83);
           okButton.setEnabled(true);
           return;
         }
       }
       else if(status==LDIF){
         try{
           File f=new File(getFileName());
           if(!f.exists()){
             JOptionPane.showMessageDialog(this,"File does not exist");
             okButton.setEnabled(true);
             return;
           }
           else{
             source=new LDIFClient();
             // A file source takes the path as its address, with port 0 and an empty DN and
             // password.
             source.makeNewConnection(getFileName(),0,"","");
             searchBase=getSearchBase();
             baseNode=(new LDAPNode(source,null,searchBase));
           }
         }catch (LDAPException ex){
           JOptionPane.showMessageDialog(this,"Could not open file");
           okButton.setEnabled(true);
           return;
         }
         VisioLDAP.setStatus("File "+getFileName()+" successfully loaded");
         dialogSuccess=true;
         setVisible(false);
      }
    }      

     /**
      * Builds the base node and checks it with the search filter; a nonzero result counts as a
      * failure only when a base was typed. For example, an empty base with result 5 returns true,
      * while base "o=test" with result 5 shows error 5 and returns false.
      */
     private boolean connectToSearchBase() throws Exception {
        int retVal=-1;
        searchBase=getSearchBase();
        baseNode=(new LDAPNode(source,null,searchBase));
        
        retVal=baseNode.checkNode(getSearchFilter());
        if((!getSearchBase().equals(""))&&(retVal!=0))
        {
          showThisMessage(retVal);
          return false;
        }
        else 
          return true;    
      } 

      //Return the base node for the connection
    public LDAPNode getBaseNode() {
      return baseNode;
    }  

    public LDAPSource getSource() {
      return source;
    }
    
    //Establish the connection to the server
    private boolean connectToServer(String serverName,int portNo,String dn,String pwd) throws Exception{
       // Cleared first so a success left over from an earlier attempt cannot be taken for this
       // one's.
       bindSuccess=false;
       source=new LDAPClient();
       source.addResponseListener(this);
       source.makeNewConnection(serverName,portNo,dn,pwd);

       // Blocks until gotResponse() sets gotBindResponse; it is polled every 100 ms for at most
       // 30 seconds, as this runs on the event thread and a server that never answers would
       // freeze the window. The listener is added before makeNewConnection, so a response
       // delivered during that call is seen too.
       for (int waited=0; gotBindResponse==false && waited<300; waited++){
          Thread.currentThread().sleep(100);
       }
       // Removed before the outcome is checked, so a late response cannot change the flags once
       // this attempt is over.
       source.removeResponseListener(this);
       if (gotBindResponse==false){
          // No answer: the connection is closed and the caller shows a connect error.
          source.unbind(0);
          throw new LDAPException("no answer to the bind", 83);
       }
       gotBindResponse=false;
       // A refused bind leaves no connection open behind it.
       if (!bindSuccess)
          source.unbind(0);
       return bindSuccess;
    }
    
    //Displays the specified error message
    private void showThisMessage(final int codeNo) {
      // The message is queued with invokeLater, so it appears after the current handler returns;
      // Ok is enabled only after the user closes it, since show blocks on the modal message
      // dialog.
      Runnable r=new Runnable(){
         public void run() {
            // Three lines: the code, its text from DescriptiveEnumToString, and a retry prompt;
            // for example, codeNo 83 gives "Error Code 83" followed by its description.
            String messages[] = new String[3];
            messages[0] = "Error Code "+codeNo+"\n";
            messages[1] = DescriptiveEnumToString.ErrorToString(codeNo)+"\n";
            messages[2] = "Try Again";
            JOptionPane pane = new JOptionPane();
            pane.setMessage(messages);
            JDialog d = pane.createDialog(LogonDialog.this,
                                      "Example Visual LDAP JavaClient");
            d.show();
            okButton.setEnabled(true);
         }
      };
      try{
         SwingUtilities.invokeLater(r);
      }catch (Exception ex){
         System.out.println("unable to show the message");
      }
    }   
    /**
     * A nonzero result shows its code and leaves bindSuccess false, while zero marks success;
     * gotBindResponse is written last, so the polling loop sees bindSuccess already updated.
     */
    public void gotResponse(EventObject eo){
      int retCode=((ResponseEvent)eo).getResultCode();
      if(retCode!=0){ 
        showThisMessage(retCode);
      }
      else
        bindSuccess=true;
     gotBindResponse=true;
   }
    
   public void actionPerformed(ActionEvent e) {
	if (e.getSource() == okButton) {
	   // An address takes precedence, so with both address and file filled in, the network path is
	   // used; Ok is disabled before validateInput so a second press cannot start another attempt
	   // meanwhile.
	   if(!getServerName().equals("")){ 
              status=NETWORK;
              okButton.setEnabled(false);
	      validateInput();
           }
	   else if (!getFileName().equals("")){
              status=LDIF;
              okButton.setEnabled(false);
              validateInput();
           }
           else {
              JOptionPane.showMessageDialog(null,"Please Enter Server Address", "Server not found", JOptionPane.ERROR_MESSAGE);
              
           }
	}
	// Cancel only hides the dialog; dialogSuccess keeps its value, which is false unless an
	// earlier Ok succeeded.
	if (e.getSource() == cancelButton) {
	    setVisible(false);
	}
	if(e.getSource() == browseButton){
           // get() returns the chooser made by construct(); a new LDIF filter is set on it at each
           // click.
           JFileChooser chooser=(JFileChooser)worker.get();
           chooser.setFileFilter(new LdifFileFilter(this)); 
           if(chooser.showDialog(this, null)==JFileChooser.APPROVE_OPTION){
                File   file = chooser.getSelectedFile();
                if(!file.exists()){ 
                   JOptionPane.showMessageDialog(this,"File does not exist");
                   return;
                 }
                if(file != null && file.isDirectory()){
                   JOptionPane.showMessageDialog(this,"Pls. choose an LDIF file");
                 }
               
               // The absolute path goes into the file field, where getFileName reads it on the
               // next Ok.
               fileField.setText(chooser.getSelectedFile().getAbsolutePath());
                
           }    
        }
    }
    /**
     * Read after the dialog is hidden to tell a completed connection or file load apart from
     * Cancel.
     */
    public boolean dialogSuccess(){
       return dialogSuccess;
    }
     

    /**
     * Closing the window ends the whole application rather than returning control to the owner.
     */
    void onWindowClosing(WindowEvent e) {
       setVisible(false);
       System.exit(0);
    }

    
    public String getServerName() {
       return addressField.getText();
     }

    public String getNdsServerName() {
       return ndsAddressField.getText();
     }

    public String getFileName() {
      return fileField.getText();
    }

    /**
     * Empty or non-numeric text falls back to 389: "" throws NumberFormatException and gives 389,
     * while "636" gives 636.
     */
    public int getPortNumber() {
      try{
         return Integer.parseInt(portNumberField.getText());
        }catch (Exception ex){
          return 389;
        }
     }  

    /**
     * Picks the base field of the tab that status names; a value other than NETWORK or LDIF
     * selects the nds field.
     */
    public String getSearchBase() {
       if (status==NETWORK)
          return baseField.getText();
        else if (status==LDIF)
          return fileBaseField.getText();
       else 
        return ndsBaseField.getText();
    }
    
    public String getSearchFilter() {
       if (status==NETWORK)
          return filterField.getText();
        else if (status==LDIF)
           return fileFilterField.getText();
        else 
         return ndsFilterField.getText();
    }
    
    /**
     * validateInput calls this only on the network path, where status is NETWORK and dnField
     * answers.
     */
    public String getDN(){
      if (status==NETWORK)
       return dnField.getText();
     else 
       return ndsDnField.getText(); 
    }

    /**
     * passwordField is a JPasswordField, and getText returns its content as a plain String.
     */
    public String getPassword(){
      if (status==NETWORK)
       return passwordField.getText();
     else
       return ndsPasswordField.getText();
    }
  
}
