/*
 * Holds the blade power operations being edited as a table of navigator nodes, one
 * PowerOperationNode per BladePowerOperationConfig. Configs come in through addPowerOperation or
 * addPowerOperations, which wrap each config in a node with createPowerOperationNavNode and notify
 * listeners. Reads go through getAllNodes, which sorts the nodes by bay number, so
 * getAllPowerOperations and the XML from toConfigBlock follow bay order. The column layout is
 * cached in m_columns, loaded from persistence under COLUMN_PERSITENCE_KEY or built from defaults,
 * and dropped by destroy. The toolbar tasks and their enabled state are rebuilt from the current
 * selection on each getGlobalTasks call.
 */
package com.ibm.sysmgt.configmgrplugin.editor.bladepowerconfig.model;

import com.ibm.director.configmgr.sdk.ServerPluginLog;
import com.ibm.sysmgt.configmgrplugin.common.bladepowerconfig.BladePowerConfigPluginConstants;
import com.ibm.sysmgt.configmgrplugin.common.bladepowerconfig.BladePowerConfigXML;
import com.ibm.sysmgt.configmgrplugin.editor.bladepowerconfig.BladePowerConfigEditorNLSManager;
import com.ibm.sysmgt.configmgrplugin.editor.bladepowerconfig.BladePowerConfigEditorPluginConstants;
import com.ibm.sysmgt.configmgrplugin.editor.bladepowerconfig.BladePowerConfigManager;
import com.ibm.sysmgt.configmgrplugin.editor.bladepowerconfig.BladePowerOperationConfig;
import com.ibm.sysmgt.configmgrplugin.editor.bladepowerconfig.FacesUtility;
import com.ibm.usmi.console.navigator.model.INavCollectionSelection;
import com.ibm.usmi.console.navigator.model.INavNode;
import com.ibm.usmi.console.navigator.model.INavTableColumnConstructor;
import com.ibm.usmi.console.navigator.model.INavTableColumnDescriptor;
import com.ibm.usmi.console.navigator.model.INavTask;
import com.ibm.usmi.console.navigator.model.NavCollectionAdapter;
import com.ibm.usmi.console.navigator.model.NavException;
import com.ibm.usmi.console.navigator.model.NavTableColumnDescriptor;
import com.ibm.usmi.console.navigator.model.ext.UsmiTableColumnPersistence;
import com.ibm.usmi.console.widgets.UINavigator;
import com.ibm.usmi.console.widgets.navigator.INavController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class PowerOperationCollection extends NavCollectionAdapter implements INavTableColumnConstructor {
	/**
	 * Cached column layout; when it is null or empty, getTableColumnDescriptors loads it again.
	 */
	private List<INavTableColumnDescriptor> m_columns; 
	
	/**
	 * Key under which UsmiTableColumnPersistence stores and reads this table's column layout.
	 */
	public static final String COLUMN_PERSITENCE_KEY = "bladepowerconfig_collection_id";
	
    public INavTableColumnDescriptor newTableColumnDescriptor(byte[] bytes) {
        return null;
    }
    
    public PowerOperationCollection() {
        //Create the navigation hint by passing a unique id (the first constructor option)
        super.setNavigationHint(new Hint("computerCollectionHint",
                "TABLE",
                ""));
    }

    public String getLabel() {
        return BladePowerConfigEditorNLSManager.getNLSString(BladePowerConfigEditorPluginConstants.LABEL_POWER_CONFIG_COLLECTION); //$NON-NLS-1$
    }
    
    public static INavNode createPowerOperationNavNode(BladePowerOperationConfig powerOper){
        // The id is NODE_TYPE, a dot, then the config's toString text. powerOper must be non-null,
        // and two configs with the same text get the same id text.
        NodeId nodeId = new NodeId(PowerOperationNode.NODE_TYPE, PowerOperationNode.NODE_TYPE + "." + powerOper.toString()); //$NON-NLS-1$
        PowerOperationNode node = new PowerOperationNode(nodeId, powerOper);

        return node;
    }
    
	/**
	 * Wraps each element of the raw list in a node, keeping list order. Every element must be a
	 * BladePowerOperationConfig, or the cast throws ClassCastException.
	 */
	public static List<INavNode> transformPowerOperationNodes(List powerOperationList) {
		List<INavNode> nodes = new ArrayList<INavNode>();
		Iterator itr = powerOperationList.iterator();
		while (itr.hasNext()){
			BladePowerOperationConfig powerOperation = (BladePowerOperationConfig)itr.next();
			INavNode node = createPowerOperationNavNode(powerOperation);
			nodes.add(node);
		}
		
	    return nodes;
	}
	
    public static INavController getNavController() {
        // Looks up the navigator component by BladePowerConfigManager.navigatorId and returns null
        // when no component with that id is found.
        UINavigator navigator = (UINavigator) FacesUtility
                .findComponentInRoot(BladePowerConfigManager.navigatorId);
        if (navigator == null)
            return null;
        INavController controller = navigator.getNavController();
        return controller;
    }
    
    public static PowerOperationCollection getPowerOperationCollection() {
        INavController controller = getNavController();
        if (controller == null)
            return null;
        // Casts the navigator's collection to this class; the result is null only when no
        // navigator is found.
        return (PowerOperationCollection) controller.getNavCollection();
    }
    
    public boolean exist(BladePowerOperationConfig powerOperation){
        List<INavNode> nodes = this.getAllNodes();
        if (nodes == null)
            return false;
        // Builds a fresh node and relies on PowerOperationNode.equals, which adds a comparison of
        // the wrapped config to the base class check.
        return nodes.contains(createPowerOperationNavNode(powerOperation));
    }
    
    public void addPowerOperation(BladePowerOperationConfig powerOperation){
        // A null config is ignored rather than wrapped, because createPowerOperationNavNode would
        // call toString on it.
        if (powerOperation != null){
            this.addNodeAndNotify(createPowerOperationNavNode(powerOperation));
        }
    }
    
    public void addPowerOperations(List<BladePowerOperationConfig> powerOperations){
        // A null list is a no-op, but null elements are not filtered and fail in
        // createPowerOperationNavNode. All nodes are built first, so addNodesAndNotify gets the
        // whole batch in one call.
        if (powerOperations == null) 
            return;
        List<INavNode> powerOperNodes = new ArrayList<INavNode>();
        for(BladePowerOperationConfig config : powerOperations){
            powerOperNodes.add(createPowerOperationNavNode(config));
        }
        this.addNodesAndNotify(powerOperNodes);
    }
    
    public List<INavNode> getAllNodes(){
        List<INavNode> nodes =  super.getAllNodes();
        // Sorts on every read, and every node must be a PowerOperationNode or the casts throw. A
        // null node, config or bay number compares equal to everything, so such nodes get no
        // defined place.
        Collections.sort(nodes, new Comparator<INavNode>() {
            public int compare(INavNode o1, INavNode o2) {
                PowerOperationNode node1 = (PowerOperationNode)o1;
                PowerOperationNode node2 = (PowerOperationNode)o2;
                
                if (node1 == null || node1.getPowerOperation() == null || node2 == null || node2.getPowerOperation() == null){
                    return 0;
                }
                
                BladePowerOperationConfig powerOperation1 = node1.getPowerOperation();
                BladePowerOperationConfig powerOperation2 = node2.getPowerOperation();
                
                if (powerOperation1 == null || powerOperation1.getBayNumber() == null){
                    return 0;
                }
                
                if (powerOperation2 == null || powerOperation2.getBayNumber() == null){
                    return 0;
                }
                
                // Bay numbers compare as numbers, so bay 2 comes before bay 10.
                String bay1 = powerOperation1.getBayNumber();
                String bay2 = powerOperation2.getBayNumber();
                // Shorter strings sort first, and equal lengths fall back to string order. For "7"
                // vs "12" this gives 1 - 2 = -1, so 7 leads. For "12" vs "10" it compares '2' with
                // '0' and puts 10 first. This matches numeric order only for digit strings without
                // leading zeros.
                return bay1.length() != bay2.length() ? bay1.length() - bay2.length() : bay1.compareTo(bay2);
            } 
        });
        return nodes;

    }
    
    public void removePowerOperationNodes(List<INavNode> nodes){
        if (nodes == null){
            return;
        }
        
        // A null list is a no-op. After the removal notification, fireCollectionChanged sends a
        // further change event for the whole collection.
        this.removeNodesAndNotify(nodes);
        this.fireCollectionChanged();
    }
    
    public List<BladePowerOperationConfig> getAllPowerOperations(){

            // Goes through getAllNodes, so the configs come back in bay order; nodes without a
            // config are skipped.
            List<INavNode> nodes = this.getAllNodes();
            List<BladePowerOperationConfig> powerOperations = new ArrayList<BladePowerOperationConfig>();
            for(INavNode node : nodes){
                PowerOperationNode powerOperationNode = (PowerOperationNode)node;
                if (powerOperationNode == null || powerOperationNode.getPowerOperation() == null)
                    continue;
                powerOperations.add(powerOperationNode.getPowerOperation());
            }

            return powerOperations;
    }
    
    public StringBuffer toConfigBlock() {
    		ServerPluginLog.logD(BladePowerConfigPluginConstants.BLADE_POWER_CONFIG_UINIQUE_NAME, BladePowerConfigPluginConstants.ENTER);
		StringBuffer xmlReport = new StringBuffer(""); //$NON-NLS-1$
		BladePowerConfigXML bcx = new BladePowerConfigXML();
		// The XML comes entirely from BladePowerConfigXML over the bay-ordered configs; the buffer
		// only holds it between the enter and exit debug log entries.
		xmlReport.append(bcx.buildConfigBlockXML(getAllPowerOperations()));	        
    	ServerPluginLog.logD(BladePowerConfigPluginConstants.BLADE_POWER_CONFIG_UINIQUE_NAME, BladePowerConfigPluginConstants.EXIT);
        return xmlReport;
    }
	 

    public List<INavTableColumnDescriptor> getDefaultTableColumnDescriptors(){
        //Create the column descriptors
        List columns = new ArrayList();
        ClassLoader loader = this.getClass().getClassLoader();
        // These columns must match, in order and condition, the properties that
        // PowerOperationNode.getProperties returns.
        columns.add(new NavTableColumnDescriptor(BladePowerConfigEditorPluginConstants.LABEL_KEY_COLUMN_BAY_NUMBER //$NON-NLS-1$
                , 0, 
                true,
                true,
                0,
                -1,
                loader, BladePowerConfigEditorPluginConstants.PORTLET_POWER_CONFIG_NLS_BUNDLENAME));//$NON-NLS-1$
        BladePowerConfigManager managedBean= BladePowerConfigManager.getInstanceFromContext();
        // The power status column is added only when the manager reports online, the same test the
        // node uses for its status property.
        if (managedBean.isOnline()){
        		columns.add(new NavTableColumnDescriptor(BladePowerConfigEditorPluginConstants.LABEL_KEY_COLUMN_POWER_STATUS, //$NON-NLS-1$
                0,
                loader, BladePowerConfigEditorPluginConstants.PORTLET_POWER_CONFIG_NLS_BUNDLENAME)); //$NON-NLS-1$
        	}
        columns.add(new NavTableColumnDescriptor(BladePowerConfigEditorPluginConstants.LABEL_KEY_COLUMN_POWER_OPERATION, //$NON-NLS-1$
                0,
                loader, BladePowerConfigEditorPluginConstants.PORTLET_POWER_CONFIG_NLS_BUNDLENAME)); //$NON-NLS-1$
        return columns;
    
    }
    
    @SuppressWarnings("unchecked")
    public List<INavTableColumnDescriptor> getTableColumnDescriptors() {
        // Lookup order is the cached list, then the persisted layout for COLUMN_PERSITENCE_KEY,
        // then the defaults. An empty list counts as missing at each step, so an emptied layout is
        // rebuilt from defaults.
        if (m_columns == null || m_columns.size() == 0) {
        	m_columns = UsmiTableColumnPersistence.getInstance().getTableColumnDescriptors(COLUMN_PERSITENCE_KEY,this);
            if ((m_columns == null) || (m_columns.size() == 0)) {
            	m_columns = getDefaultTableColumnDescriptors();
            }
        }
        return m_columns;
    }
    
    @SuppressWarnings("unchecked")
    public void setTableColumnDescriptors(List columns) {
    	// Keeps the caller's list by reference and also persists it, so the clear in destroy
    	// empties that same list object.
    	m_columns = columns;
        UsmiTableColumnPersistence.getInstance().setTableColumnDescriptors(COLUMN_PERSITENCE_KEY,columns);
    }
    
    /**
     * Toolbar tasks for the whole table, rebuilt on every call so their enabled state follows the
     * selection; getTasks always returns an empty list.
     */
    public List<INavTask> getGlobalTasks(INavCollectionSelection selection) {
       return getTaskList(selection); 
    }

    public List<INavTask> getTasks(INavCollectionSelection selection) throws NavException {
        return new ArrayList<INavTask>(0);
    }
    
    private List<INavTask> getTaskList(INavCollectionSelection selection){
        List<INavTask> taskList = new ArrayList<INavTask>();
        
        AbstractDialogTask createPowerOperationTask = new CreatePowerOperationTask("createPowerOperationTask");	//$NON-NLS-1$
        AbstractDialogTask createLikePowerOperationTask = new CreateLikePowerOperationTask("createLikePowerOperationTask");	//$NON-NLS-1$
        AbstractDialogTask editPowerOperationTask = new EditPowerOperationTask("editPowerOperationTask");	//$NON-NLS-1$
        DeletePowerOperationTask removePowerOperationTask = new DeletePowerOperationTask("removePowerOperationTask");	//$NON-NLS-1$
        
        taskList.add(createPowerOperationTask);
        taskList.add(createLikePowerOperationTask);
        taskList.add(editPowerOperationTask);
        taskList.add(removePowerOperationTask);
        
        createPowerOperationTask.setEnabled(true);
        // determine the enable status of the tasks
	    List selectedNodes = selection.getNodeContext();
	    // With 0 nodes selected, only create is enabled. With 1, all four tasks are enabled. With
	    // 2 or more, create and remove are enabled while create-like and edit are disabled.
	    if (selectedNodes.size() == 0){
	    	createLikePowerOperationTask.setEnabled(false);
	    	editPowerOperationTask.setEnabled(false);
	    	removePowerOperationTask.setEnabled(false);
	    }
	    else if (selectedNodes.size() == 1){
	    	createLikePowerOperationTask.setEnabled(true);
	    	editPowerOperationTask.setEnabled(true);
	    	removePowerOperationTask.setEnabled(true);
	    } else {
	    	createLikePowerOperationTask.setEnabled(false);
	    	editPowerOperationTask.setEnabled(false);
	    	removePowerOperationTask.setEnabled(true);
	    }
        
        return taskList;
    }
    
    public void destroy() throws NavException {
        // Clears and releases the cached layout before the base class tears down; a later
        // getTableColumnDescriptors call would build it again.
        if(m_columns != null) {
        	m_columns.clear();
            m_columns = null;
        }
        super.destroy();
    }
}
