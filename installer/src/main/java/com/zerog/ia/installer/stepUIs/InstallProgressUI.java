/*
 * Shows install progress as a billboard image panel, a bold label naming the bundle being
 * installed, and a progress bar that replaces the previous and next buttons in the navigation
 * panel. Once the installer is known, it loads the billboard image paths and attaches listeners to
 * file pieces, bundles, the installer and the owner step. Starting the owner step calls Install(),
 * and the piece listeners turn each piece's progress into a size-weighted share of an overall
 * percentage that drives the bar and the billboards. The exit button sets a pause flag that each
 * listener waits on. A cancel choice makes the next listener call cancel the install and exit the
 * process, while the installer's end event switches to the next step's card.
 */
package com.zerog.ia.installer.stepUIs;

import com.zerog.ia.installer.Billboard;
import com.zerog.ia.installer.InstallBundle;
import com.zerog.ia.installer.InstallPiece;
import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.Step;
import com.zerog.ia.installer.StepUI;
import com.zerog.ia.installer.events.BeforeAfterAdapter;
import com.zerog.ia.installer.events.DuringEvent;
import com.zerog.ia.installer.events.EndEvent;
import com.zerog.ia.installer.events.StartEvent;
import com.zerog.ia.installer.exceptions.ListenerUnknownException;
import com.zerog.ia.installer.steps.InstallProgress;
import com.zerog.util.GridBagPanel;
import com.zerog.util.ZGAlert;
import com.zerog.util.ZGProgressBar;
import com.zerog.util.ZGUtil;
import com.zerog.util.layout.MyCardLayout;

import java.awt.Cursor;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Label;
import java.awt.event.ActionEvent;
import java.util.Enumeration;
import java.util.Vector;

public class InstallProgressUI extends StepUI
{

    BillboardImagePanel billboardPanel;
    Label installingLbl;
    ZGProgressBar progressBar;
    final String installingStr = "Installing... ";
    String installingWhatStr = "";
    /**
     * Overall progress on a 0–100 scale, built up from weighted increments; it picks the
     * billboard, and the progress bar shows it truncated to an int.
     */
    private float percentDone = 0f;
    /**
     * Archive paths of the billboard images in the installer's order; currentBillboard indexes the
     * one on show.
     */
    private Vector billboardsV;
    int currentBillboard = 0;

    /**
     * Written on the event thread before setPaused(false), so the synchronized handoff in
     * waitWhilePaused makes it visible to the install thread.
     */
    public transient boolean cancelInstall = false;

    /**
     * Holds whatever Install() returned when the owner step started; it stays null if that call
     * threw.
     */
    Thread install = null;

    // Set while the exit dialog is up. The install thread waits at its next listener call, where
    // it holds no AWT lock, so the event thread can still show the dialog.
    private boolean paused = false;

    public InstallProgressUI(Step ownerStep)
    {
        super(ownerStep);
        this.majorLayout();

        // Gives the neighboring step's next button the label "Install" and gives the following
        // step no previous button.
        this.setNeighborsNextButtonLabel("Install");
        this.setNextStepCanHavePreviousButton(false);
    }

    /**
     * Lays out the billboard panel above the label that names what is being installed.
     */
    private void majorLayout()
    {
        // Text stays empty until the first bundle's start event calls setInstallingWhatStr.
        installingLbl = new Label(this.installingWhatStr);
        installingLbl.setFont(new Font(StepUI.baseFont.getName(), Font.BOLD, StepUI.baseFont.getSize()));

        billboardsV = new Vector();
        billboardPanel = new BillboardImagePanel();
        billboardPanel.setMainPanel(mainPanel);
        billboardPanel.setInstallingLbl(installingLbl);

        // Replaced in customizeNavPanel; the listeners update whatever instance the field holds at
        // that moment.
        progressBar = new ZGProgressBar();

        mainPanel.add(billboardPanel, 0, 0, 1, 1, 1, new Insets(0, 0, 0, 0), 10, 1, 1);
        mainPanel.add(installingLbl, 0, 1, 1, 1, 2, new Insets(0, 0, 0, 0), 17,
                1, 0);

    }

    /*
     * (non-Javadoc)
     * 
     * @see com.zerog.ia.installer.StepUI#customizeTitle()
     */
    public void customizeTitle()
    {

    }

    /*
     * (non-Javadoc)
     * 
     * @see com.zerog.ia.installer.StepUI#customizeNavPanel()
     */
    public void customizeNavPanel()
    {
        // A new bar is made on each call, so the bar placed in the nav panel is the one the
        // listeners update.
        this.progressBar = new ZGProgressBar();
        GridBagPanel navPanel = stepMaster.getNavPanel();
        // Only the previous and next buttons are removed; the exit button stays, and
        // actionPerformed handles it.
        navPanel.remove(stepMaster.getPrevBttn());
        navPanel.remove(stepMaster.getNextBttn());
        navPanel.add(this.progressBar, 1, 1, 1, 1, 0, new Insets(0, 0, 0, 0), 13, 1, 0);
        navPanel.doLayout();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.zerog.ia.installer.StepUI#actionPerformed(java.awt.event.ActionEvent)
     */
    public void actionPerformed(ActionEvent ae)
    {
        // the exit button pauses the install thread and asks whether to cancel
        if (ae.getSource() == stepMaster.getExitBttn())
        {
            // The install thread is held at its next listener call while the dialog is up, so no
            // piece advances while the user decides; every branch below must resume it, or the
            // install hangs.
            this.setPaused(true);
            String options[] = {"Cancel Install", "Continue Install"};
            ZGAlert verifyQuit = new ZGAlert(ZGUtil.findFrame(this),
                    "Cancel this installation leaving your machine untouched?", options);
            verifyQuit.setVisible(true);

            // Any response other than "Cancel Install" continues the install.
            if(verifyQuit.getResponse().equals(options[0]))
            {
                ZGAlert verifyOkToCancel = new ZGAlert(ZGUtil.findFrame(this),
                        "Cancelling this installation.", new String[0]);
                // Set before resuming, so the woken install thread sees the cancel at the same
                // listener call and cancels there.
                this.cancelInstall = true;
                this.setPaused(false);
                verifyQuit.setVisible(false);
                // Non-modal, so setVisible returns and the event thread stays free while the
                // install thread cancels and exits.
                verifyOkToCancel.setModal(false);
                verifyOkToCancel.setVisible(true);
            }
            else
                this.setPaused(false);

            return;
        }
        // Actions other than the exit button go to the base class.
        super.actionPerformed(ae);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.zerog.ia.installer.StepUI#CustomizeAfterInstallerKnown()
     */
    public void CustomizeAfterInstallerKnown()
    {
        // Billboards are loaded first, so the panel shows the first image before any progress
        // arrives.
        this.setUpBillboards();
        this.AddInstallProgressListeners();

        // The install thread is only created when the owner step starts; until then install is
        // null.
        this.AddOwnerStepListener();

        super.CustomizeAfterInstallerKnown();
    }

    private synchronized void setPaused(boolean b)
    {
        this.paused = b;
        // Wakes an install thread blocked in waitWhilePaused so it can re-check the flag.
        this.notifyAll();
    }

    private synchronized void waitWhilePaused()
    {
        // The loop re-checks after each wakeup. An interrupt returns at once, letting the caller
        // go on even while paused.
        while (this.paused)
        {
            try
            {
                this.wait();
            } catch (InterruptedException e)
            {
                return;
            }
        }
    }

    /**
     * Appends to billboardsV, so a second call would add every path again.
     */
    public void setUpBillboards()
    {
        Installer installer = this.getOwnerStep().getInstaller();

        Enumeration billboards = installer.getBillboards();
        while (billboards.hasMoreElements())
        {
            Billboard billboard = (Billboard) billboards.nextElement();
            this.billboardsV.addElement(installer.makeArchivePath(billboard.getImageAbsolute(), billboard.getImagePath(),
                    billboard.getImageName()));
        }
        // With no billboards, no image is set and UpdateBillboards never advances.
        if (this.billboardsV.size() != 0) this.billboardPanel.setImage((String) this.billboardsV.elementAt(0));

    }

    /**
     * Use this ONLY if you know what to do with it, else object calculates this for you
     * 
     * @param badPercent
     *            float
     */
    public void setPercentDone(float badPercent)
    {
        // Overwrites the total without touching the progress bar; only the during listener
        // refreshes the bar.
        this.percentDone = badPercent;
        this.UpdateBillboards();
    }

    /**
     * Returns the percentDone.
     * 
     * @return float
     */
    public float getPercentDone()
    {
        return percentDone;
    }

    /**
     * @param increment
     *            float
     */
    public void incrementPercentDone(float increment)
    {
        this.percentDone += increment;
        this.UpdateBillboards();
    }

    /**
     * @param installingWhatStr
     *            The installingWhatStr to set.
     */
    public void setInstallingWhatStr(String installingWhatStr)
    {
        this.installingWhatStr = installingWhatStr;
        this.installingLbl.setText(this.installingStr + this.installingWhatStr);
    }

    /**
     * Shows the next billboard once the overall progress passes its share of the install.
     */
    public void UpdateBillboards()
    {
        // With 4 billboards, image 1 shows at 25%, image 2 at 50% and image 3 at 75%, after which
        // the index stops at the last one. Each call moves on by at most one, so a jump from 10%
        // to 80% shows image 1 and catches up on later calls. With an empty vector the index test
        // fails.
        if ((this.percentDone / 100) >= ((this.currentBillboard + 1) / ((float) (this.billboardsV.size())))
                && this.currentBillboard < this.billboardsV.size() - 1)
        {
            this.currentBillboard++;
            this.billboardPanel.setImage((String) this.billboardsV.elementAt(currentBillboard));
        }
    }

    public void AddOwnerStepListener()
    {
        try
        {
            // Starting the owner step is what launches the install.
            this.ownerStep.addListener(new BeforeAfterAdapter()
            {

                /*
                 * (non-Javadoc)
                 * 
                 * @see com.zerog.ia.installer.events.BeforeAfterAdapter#start(com.zerog.ia.installer.events.StartEvent)
                 */
                public void start(StartEvent e)
                {
                    try
                    {
                        // Keeps the running thread of the install.
                        install = ((InstallProgress) InstallProgressUI.this.getOwnerStep()).Install();
                    } catch (Exception ex)
                    {
                        // A failure is only printed, and install stays null.
                        ex.printStackTrace();
                    }
                }
            });
        } catch (ListenerUnknownException e)
        {
            e.printStackTrace();
        }
    }

    public void AddInstallProgressListeners()
    {
        try
        {
            //listeners attached to every piece in the installer of the listed types
            BeforeAfterAdapter fileProgressListener = new BeforeAfterAdapter()
            {
                // One adapter instance is shared by every piece type, so these fields hold the
                // state of the current piece only. start resets them, which relies on pieces
                // running one at a time.
                long fileSize = 0L;
                // The piece's share of the installer's total size, in percent.
                float totalPercent = 0f;
                // The piece's own progress so far, on a 0–100 scale.
                float localPercentDone = 0f;

                /*
                 * (non-Javadoc)
                 * 
                 * @see com.zerog.ia.installer.events.BeforeAfterAdapter#start(com.zerog.ia.installer.events.StartEvent)
                 */
                public void start(StartEvent e)
                {
                    InstallProgressUI.this.waitWhilePaused();
                    if (InstallProgressUI.this.cancelInstall)
                    {
                        ((InstallProgress) InstallProgressUI.this.getOwnerStep()).cancelInstall();
                        // The whole process ends here, and the cancelInstall call runs before it.
                        System.exit(0);
                    } else
                    {
                        this.localPercentDone = 0f;

                        this.fileSize = ((InstallPiece) e.getTarget()).getSize();
                        // A 2 MB piece in a 10 MB installer gives 20.
                        this.totalPercent = ((float) this.fileSize / (float) InstallProgressUI.this.getOwnerStep()
                                .getInstaller().getSize()) * 100f;
                    }

                }

                /*
                 * (non-Javadoc)
                 * 
                 * @see com.zerog.ia.installer.events.BeforeAfterAdapter#during(com.zerog.ia.installer.events.DuringEvent)
                 */
                public void during(DuringEvent d)
                {
                    InstallProgressUI.this.waitWhilePaused();
                    if (!InstallProgressUI.this.cancelInstall)
                    {
                        // we want larger files to add more
                        // the increment is (what you have now*100 - what you used to have) weighted by the
                        // file's share of the total size
                        float increment = ((d.getPercentDone() * 100) - this.localPercentDone);
                        this.localPercentDone += increment;
                        InstallProgressUI.this.incrementPercentDone(increment * (this.totalPercent / 100f));
                        // Shows the overall value truncated to an int, after the increment above
                        // is applied.
                        InstallProgressUI.this.progressBar.setPercentDone((int) InstallProgressUI.this.getPercentDone());
                    }
                }

                /*
                 * (non-Javadoc)
                 * 
                 * @see com.zerog.ia.installer.events.BeforeAfterAdapter#end(com.zerog.ia.installer.events.EndEvent)
                 */
                public void end(EndEvent e)
                {
                    InstallProgressUI.this.waitWhilePaused();
                    if (InstallProgressUI.this.cancelInstall)
                    {
                        ((InstallProgress) InstallProgressUI.this.getOwnerStep()).cancelInstall();
                        System.exit(0);
                    } else
                        InstallProgressUI.this.incrementPercentDone((100f - this.localPercentDone) * (this.totalPercent / 100f));

                }
            };
            // Classes are looked up on first use and cached in the static fields. The same adapter
            // is attached to all three piece types.
            this.getOwnerStep().getInstaller().addListenerToPiecesOfType((makeExecutableClass != null) ? makeExecutableClass
                    : (makeExecutableClass = classForName("com.zerog.ia.installer.actions.MakeExecutable")),
                    fileProgressListener);
            this.getOwnerStep().getInstaller().addListenerToPiecesOfType((installFileClass != null) ? installFileClass
                    : (installFileClass = classForName("com.zerog.ia.installer.actions.InstallFile")), fileProgressListener);
            this.getOwnerStep().getInstaller().addListenerToPiecesOfType(
                    (installZipfileClass != null) ? installZipfileClass
                            : (installZipfileClass = classForName("com.zerog.ia.installer.actions.InstallZipfile")),
                    fileProgressListener);

        } catch (ListenerUnknownException e)
        {
            e.printStackTrace();
        }

        try
        {
            //when we're all through, move to the next step
            this.getOwnerStep().getInstaller().addListener(new BeforeAfterAdapter()
            {
                // Fires when the whole installer finishes. It runs on the install thread, like the
                // piece listeners.
                public void end(EndEvent e)
                {
                    InstallProgressUI.this.waitWhilePaused();
                    //cancel the install or move on
                    if (InstallProgressUI.this.cancelInstall)
                    {
                        ((InstallProgress) InstallProgressUI.this.getOwnerStep()).cancelInstall();
                        System.exit(0);
                    } else
                    {
                        // Restores the default cursor on the frame before showing the next step.
                        ZGUtil.findFrame(InstallProgressUI.this).setCursor(Cursor.DEFAULT_CURSOR);
                        // The next step's UI is assumed to be an InstallCompleteUI. Its nav panel
                        // is set up before its card, named by the step's reference name, is shown
                        // in the parent's card layout.
                        InstallProgressUI.this.getStepMaster().setCurrentStep(
                                InstallProgressUI.this.ownerStep.getNextStep());

                        ((InstallCompleteUI) getOwnerStep().getNextStep().getStepUI()).customizeNavPanel();

                        ((MyCardLayout) InstallProgressUI.this.getOwnerStep().getNextStep().getStepUI().getParent()
                                .getLayout()).show(InstallProgressUI.this.getOwnerStep().getNextStep().getStepUI()
                                .getParent(), InstallProgressUI.this.getOwnerStep().getNextStep().getReferenceName());
                    }

                }
            });
        } catch (ListenerUnknownException e)
        {
            e.printStackTrace();
        }

        try
        {

            //listeners attached to bundles
            this.getOwnerStep().getInstaller().addListenerToPiecesOfType(
                    (installBundleClass != null) ? installBundleClass
                            : (installBundleClass = classForName("com.zerog.ia.installer.InstallBundle")),
                    new BeforeAfterAdapter()
                    {
                        public void start(StartEvent e)
                        {
                            // Waits out any pause, then either cancels or shows the bundle's
                            // visual name in the label.
                            InstallProgressUI.this.waitWhilePaused();
                            //change the text in the installing string
                            if (InstallProgressUI.this.cancelInstall)
                            {
                                ((InstallProgress) InstallProgressUI.this.getOwnerStep()).cancelInstall();
                                System.exit(0);
                            } else
                                InstallProgressUI.this.setInstallingWhatStr(((InstallBundle) e.getTarget())
                                        .getVisualName());
                        }
                    });
        } catch (ListenerUnknownException e)
        {
            e.printStackTrace();
        }

    }

    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError.
     * AddInstallProgressListeners catches only ListenerUnknownException, so this error passes out
     * of it.
     */
    static Class classForName(String className)
    {
        try
        {
            return Class.forName(className);
        } catch (ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
    /**
     * Cached piece classes, null until classForName first resolves each one.
     */
    static Class makeExecutableClass;
    static Class installFileClass;
    static Class installZipfileClass;
    static Class installBundleClass;
}
