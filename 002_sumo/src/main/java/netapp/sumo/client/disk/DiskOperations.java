/*
 * Holds the disk operations that DiskActions attaches to its action nodes: each nested class works
 * on the selection of the tree component given to it, asks for confirmation where the action
 * changes the disk, calls the disk API and shows an error dialog when the result set is not
 * completely successful. Fail, remove and properties act on exactly one selected disk through
 * getSelectedDisk; unfail works on the whole selection through getSelectedDisks. DiskActions reads
 * isEnabled once when it builds the action, so the enabled state is fixed at that moment.
 */
package netapp.sumo.client.disk;

import java.util.Set;
import java.util.TreeSet;

import netapp.sumo.toolkit.gui.STreeComponent;
import netapp.sumo.toolkit.gui.node.PresentationNode;
import netapp.sumo.toolkit.gui.util.Dialog;
import netapp.sumo.toolkit.gui.util.SumoTreeOperation;
import netapp.sumo.toolkit.util.ResultSet;
import netapp.sumo.toolkit.zephyr.filer.disk.Disk;

/**
 * Operations related to disks
 */
public class DiskOperations {
        
    // dialog messages
    private static String DISK_FAIL_TITLE = "Disk Fail";
    private static String DISK_FAIL_QUESTION = "Do you want to fail the selected disk?";
    
    private static String DISK_UNFAIL_TITLE = "Disk Unfail";
    private static String DISK_UNFAIL_QUESTION = "Do you want to unfail the selected disk?";
    
    private static String DISK_REMOVE_TITLE = "Disk Remove";
    private static String DISK_REMOVE_QUESTION = "Do you want to remove the selected disk?";
    
    private DiskOperations() {}
    
    public static class FailDisk extends SumoTreeOperation {                        
        // set operation's reference to tree gui component  
        public FailDisk(STreeComponent comp) {   
            super(comp);   
        }
        
        public void execute() {
            
            int answer = Dialog.showConfirmDialog(stree, DISK_FAIL_TITLE, DISK_FAIL_QUESTION);
            
            // Any answer other than 0 cancels before the disk is touched.
            if (answer != 0) return;
            
            // getSelectedDisk throws IllegalArgumentException unless exactly one node is selected.
            ResultSet rs = getSelectedDisk(stree).fail();
            if (!rs.isCompletelySuccessful()) {
                Dialog.showErrorDialog(stree, DISK_FAIL_TITLE, rs);
            }
        }
        
        public boolean isEnabled() {
            return stree.getFocusedSelectionNodes().length == 1;
        }
    }
    
    public static class UnfailDisk extends SumoTreeOperation {                       
        // set operation's reference to tree gui component  
        public UnfailDisk(STreeComponent comp) {   
            super(comp);   
        }
        
        public void execute() {

            int answer = Dialog.showConfirmDialog(stree, DISK_UNFAIL_TITLE, DISK_UNFAIL_QUESTION);
            
            if (answer != 0) return;
            
            // Unfail goes through the static Disk.unfail with every selected disk, so it accepts
            // several disks at once, which is why isEnabled only needs one or more focused nodes.
            ResultSet rs = Disk.unfail(getSelectedDisks(stree));
            if (!rs.isCompletelySuccessful()) {
                Dialog.showErrorDialog(stree, DISK_UNFAIL_TITLE, rs);
            }                 
        }
        
        public boolean isEnabled() {
            return stree.getFocusedSelectionNodes().length > 0;
        }
    }
    
    public static class RemoveDisk extends SumoTreeOperation {                      
        // set operation's reference to tree gui component  
        public RemoveDisk(STreeComponent comp) {   
            super(comp);   
        }
        
        public void execute() {
            
            int answer = Dialog.showConfirmDialog(stree, DISK_REMOVE_TITLE, DISK_REMOVE_QUESTION);
            
            if (answer != 0) return;
            
            ResultSet rs = getSelectedDisk(stree).remove();
            if (!rs.isCompletelySuccessful()) {
                Dialog.showErrorDialog(stree, DISK_REMOVE_TITLE, rs);
            }
        }
        
        public boolean isEnabled() {
            return stree.getFocusedSelectionNodes().length == 1;
        }
    }
        
    public static class DisplayDiskProperties extends SumoTreeOperation {                
        // set operation's reference to tree gui component  
        public DisplayDiskProperties(STreeComponent comp) {   
            super(comp);   
        }
        
        public void execute() {
            Disk disk = getSelectedDisk(stree);
            // Properties are loaded before the dialog is built, because its rows read the disk
            // getters as each tab is made.
            disk.loadDiskProperties();
            new DiskProperties(disk, null).launchPropertySheet();
        }
        
        public boolean isEnabled() {
            return stree.getFocusedSelectionNodes().length==1;
        }
    }   

    /**
     * Requires exactly one selection node and casts it to DiskNode; a node of another type fails
     * with ClassCastException.
     */
    private static Disk getSelectedDisk(STreeComponent stc) {
        PresentationNode[] sn = stc.getSelectionNodes();
        if (sn.length != 1) {
            throw new IllegalArgumentException();
        }
        return ((DiskNode)sn[0]).getDisk();
    }

    private static Set getSelectedDisks(STreeComponent stc) {
        PresentationNode[] sn = stc.getSelectionNodes();
        // The set sorts with a Disk used as comparator, so disks that compare equal collapse into
        // one; an empty selection yields an empty set.
        Set set = new TreeSet(new Disk());
        for (int i=0; i<sn.length; i++) {
            set.add(((DiskNode)sn[i]).getDisk());
        }
        return set;
    }

} // end of DiskOperations Class
