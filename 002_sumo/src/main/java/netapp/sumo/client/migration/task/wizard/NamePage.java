package netapp.sumo.client.migration.task.wizard;

import java.util.HashMap;
import java.util.Vector;

import javax.swing.JPanel;

import netapp.manage.NaException;
import netapp.sumo.Sumo;
import netapp.sumo.client.migration.task.util.NamePolicyPanel;
import netapp.sumo.toolkit.gui.wizard.WizardPage;
import netapp.sumo.toolkit.util.Validate;
import netapp.sumo.toolkit.validate.ValidationException;
import netapp.sumo.toolkit.zephyr.dfm.DFM;
import netapp.sumo.toolkit.zephyr.dfm.migration.Policy;

/**
 * Page that prompts name of the data migration task, policy to be associated with the
 * migration task
 */
class NamePage extends BasePage
{
    /* Constants for the page title, labels etc */
    private static final String PAGE_TITLE = "Enter the details of migration task";
    
    /* Maps that contain names and ids of the available migration policies */
    private HashMap _nameToIdMap = new HashMap();
    /**
     * Both maps are filled as a side effect of getPolicies. If two policies share a name, the
     * later one wins in the name-to-id map.
     */
    private HashMap _idToNameMap = new HashMap();

    /* Vectors that contain names of the available migration policies */
    Vector _policyNamesVector = new Vector();

    /* Panel that contains name of the task and policy */
    NamePolicyPanel _namePolicyPanel;
    
    /* Name of the selected policy */
    String _selectedPolicy;

    /**
     * Returns the wizard page title
     * @return  wizard page title
     */
    public String getTitle()
    {
        return PAGE_TITLE;
    }

    /**
     * Returns the wizard page content
     * @return  wizard page panel
     */
    public JPanel getPageContent()
    {
        final String policyId = getTask().getPolicyId();
        // When the task already has a policy id, the list is fetched with that id. Its first entry
        // is then selected and the combo box is locked.
        Vector policyList = getPolicies(policyId);  
        _namePolicyPanel = new NamePolicyPanel(policyList);        
        if(policyId != null && policyList.size() > 0)
        {
            _selectedPolicy = policyList.elementAt(0).toString();
            _namePolicyPanel.setPolicy(_selectedPolicy);    
        }
        return _namePolicyPanel;
    }

    /**
     * Wizard onPageActivated method invoked here
     */
    public void onEntry()
    {
        // not needed to do anything with this
    }

    /**
     * Invoked when next is clicked
     */
    public WizardPage onNext() throws ValidationException
    {
        // Checks for the task name
        String qtreeName = _namePolicyPanel.getTaskName();
        
        // Blankness is checked before the name content rule, so an empty name gets the "must enter
        // a value" message.
        if (Validate.isNullOrBlank(qtreeName))
            throw new ValidationException(
                        "You must enter a value for '" + "Migration Task Name" + "'");
        
        String policyName = _namePolicyPanel.getPolicy();
        // The task name goes through isInvalidPolicyName. A name that fails it gets the message
        // requiring at least one alphabetical character.
        if(Validate.isInvalidPolicyName(qtreeName))
            throw new ValidationException("Task Name must have at least " + 
                                           "one alphabetical character."); 

        // The stored name is already trimmed by the panel's getter.
        getTask().setName(qtreeName);    
        // The id is looked up by the displayed policy name. A name missing from the map stores a
        // null policy id.
        String policyId = (String)_nameToIdMap.get(policyName);
        getTask().setPolicyId(policyId);    
                
        return new AgentPage();
    }
    
    /**
     * Loads the policies list
     * @return vector containing the names of the available policies
     */
    private Vector getPolicies(String policyId)
    {
        Vector policyList = getPolicies(Sumo.getCurrentDFM(), policyId);
        Vector displayInfo = new Vector(policyList.size());
        // Display names keep the order of the fetched list. Calling this again adds to the maps
        // rather than replacing them.
        for (int i = 0; i < policyList.size(); i++)
        {
            Policy policy = (Policy)policyList.elementAt(i);

            final String id = policy.getId();
            final String name = policy.getName();
            _nameToIdMap.put(name, id); 
            _idToNameMap.put(id, name);

            displayInfo.addElement(name);
        } 
        return displayInfo;
    }

    /**
     * Fetches the migration policies'  details from the sever
     * @param dfm
     * @param policyId
     */
    private Vector getPolicies(DFM dfm, String policyId)
    {
        Vector policyVector = null;
        try
        {
            policyVector = Policy.getPolicies(dfm, policyId);
        }
        catch (NaException e)
        {
            // A server error yields an empty list, so the panel opens with no policies instead of
            // the page failing.
            policyVector = new Vector();
        }
        return policyVector;
    }
}
