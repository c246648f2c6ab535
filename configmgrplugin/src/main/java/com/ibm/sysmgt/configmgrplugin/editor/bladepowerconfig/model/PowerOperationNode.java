/*
 * Wraps one BladePowerOperationConfig as a navigator node and turns it into the table cells that
 * PowerOperationCollection shows. getProperties lists bay number, power status and power
 * operation, with power status included only when BladePowerConfigManager reports online.
 * getProperty builds each cell from the config, using the NLS manager for the bay and operation
 * labels. Equality and hash code add the wrapped config to the base node's, which the collection's
 * exist check relies on.
 */
package com.ibm.sysmgt.configmgrplugin.editor.bladepowerconfig.model;

import com.ibm.sysmgt.configmgrplugin.editor.bladepowerconfig.BladePowerConfigEditorNLSManager;
import com.ibm.sysmgt.configmgrplugin.editor.bladepowerconfig.BladePowerConfigEditorPluginConstants;
import com.ibm.sysmgt.configmgrplugin.editor.bladepowerconfig.BladePowerConfigManager;
import com.ibm.sysmgt.configmgrplugin.editor.bladepowerconfig.BladePowerOperationConfig;
import com.ibm.usmi.console.navigator.model.INavCollection;
import com.ibm.usmi.console.navigator.model.INavCollectionAttributes;
import com.ibm.usmi.console.navigator.model.INavNode;
import com.ibm.usmi.console.navigator.model.INavNodeId;
import com.ibm.usmi.console.navigator.model.INavNodeStyle;
import com.ibm.usmi.console.navigator.model.INavProperty;
import com.ibm.usmi.console.navigator.model.INavigationHint;
import com.ibm.usmi.console.navigator.model.NavException;
import com.ibm.usmi.console.navigator.model.NavNodeAdapter;
import com.ibm.usmi.console.navigator.model.NavNodeStyle;
import com.ibm.usmi.console.navigator.model.NavProperty;

import java.util.ArrayList;
import java.util.List;

public class PowerOperationNode extends NavNodeAdapter {
	
    /**
     * The wrapped config. getProperty dereferences it, so it must be non-null before any property
     * is read.
     */
    private BladePowerOperationConfig powerOperation = null;
    
    /**
     * Node type built from this class's name; the collection also uses it as the prefix of each
     * node id.
     */
    public final static String NODE_TYPE = PowerOperationNode.class.getName() + ".NODE_TYPE";
    private static final String[] ICON_IDS = new String[] { null, null, null };

    
		public PowerOperationNode(INavNodeId nodeId, BladePowerOperationConfig powerOperation) {
	        super(nodeId);
	        this.powerOperation = powerOperation;
	    }
		
	    public String getLabel() {
	        return null;
	    }
		public INavNodeStyle getNodeStyle() {
	        return new NavNodeStyle(this.getNodeType(), ICON_IDS, null, this.getClass().getClassLoader(), BladePowerConfigEditorPluginConstants.PORTLET_POWER_CONFIG_NLS_BUNDLENAME);
	    }

	    public List getTasks(INavNode targetContext) { return null; }

	    public List getProperties() throws NavException { 
	        List properties = new ArrayList();
	        // The order here must match the collection's default columns. The online test is
	        // repeated so the status cell appears exactly when its column does.
	        properties.add(getProperty(BladePowerConfigEditorPluginConstants.LABEL_KEY_COLUMN_BAY_NUMBER));
	        BladePowerConfigManager managedBean= BladePowerConfigManager.getInstanceFromContext();
	        if (managedBean.isOnline()){
	            properties.add(getProperty(BladePowerConfigEditorPluginConstants.LABEL_KEY_COLUMN_POWER_STATUS));
	        	}
	        properties.add(getProperty(BladePowerConfigEditorPluginConstants.LABEL_KEY_COLUMN_POWER_OPERATION));
	        return properties; 
	    }

	    /**
	     * Matches propId against the three column keys; any other id throws a NavException built
	     * from that id.
	     */
	    public INavProperty getProperty(String propId) throws NavException { 
	        INavProperty property = null;
	        if (BladePowerConfigEditorPluginConstants.LABEL_KEY_COLUMN_BAY_NUMBER.equals(propId)) {
	            // Bay number and operation go through NLS label lookups, while power status is
	            // shown as the raw string from the config.
	            property = new NavProperty(propId, BladePowerConfigEditorNLSManager.getBayNumberLabel(powerOperation.getBayNumber()),
	                    0, this.getClass().getClassLoader(), BladePowerConfigEditorPluginConstants.PORTLET_POWER_CONFIG_NLS_BUNDLENAME);
	        }
	        else if (BladePowerConfigEditorPluginConstants.LABEL_KEY_COLUMN_POWER_STATUS.equals(propId)) {
	        		property = new NavProperty(propId, powerOperation.getPowerStatus(),
	                    0, this.getClass().getClassLoader(), BladePowerConfigEditorPluginConstants.PORTLET_POWER_CONFIG_NLS_BUNDLENAME);
	        

	        }
	        else if (BladePowerConfigEditorPluginConstants.LABEL_KEY_COLUMN_POWER_OPERATION.equals(propId)) {
	        		property = new NavProperty(propId, BladePowerConfigEditorNLSManager.getPowerOperationLabel(powerOperation.getPowerOperation()),
	                    0, this.getClass().getClassLoader(), BladePowerConfigEditorPluginConstants.PORTLET_POWER_CONFIG_NLS_BUNDLENAME);
	        

	        }
	        else throw new NavException(propId);
	        
	        return property;
	    }

	    public void editProperties(List properties) { }

	    public List getPropertiesTasks(List properties) throws NavException { 
	        List tasks = new ArrayList();
	        return tasks; 
	    }

	    public INavCollection getCollection(INavigationHint navHint, INavCollectionAttributes flags) throws NavException {
	    		return null;
	    }
		public BladePowerOperationConfig getPowerOperation() {
			return powerOperation;
		}
		/**
		 * Replacing the config changes hashCode and equals. A node must be taken out of any
		 * hash-based set or map before this call and put back after, or lookups will miss it.
		 */
		public void setPowerOperation(BladePowerOperationConfig powerOperation) {
			this.powerOperation = powerOperation;
		}
		
		@Override
		public int hashCode(){
			final int PRIME = 31;
			// Starts from the base node's hash and mixes in the config's hash with 31; a null
			// config adds 0.
			int result = super.hashCode();
			result = PRIME * result
	                + ((powerOperation == null) ? 0 : powerOperation.hashCode());
			return result;
		}
		@Override
		public boolean equals(Object obj){
			if (this == obj) {
				return true;
			}
			if (!super.equals(obj)) {
				return false;
			}
			if (getClass() != obj.getClass()) {
				return false;
			}
			final PowerOperationNode other = (PowerOperationNode) obj;

	        // Two nodes that pass the base check and both have null configs are equal; otherwise
	        // the config's own equals decides.
	        if (powerOperation == null) {
	        	if (other.powerOperation != null) {
					return false;
				}
	        } else if (!powerOperation.equals(other.powerOperation)) {
				return false;
			}
	        
	        return true;
		}
}
