/*
 * Builds the one-column JSF form used by the create and edit power-operation dialogs. The form
 * holds a bay-number menu, a read-only power-status field shown only when online, a
 * power-operation menu, a hidden error-id field and two script components. The menus and fields
 * bind by expression to the bladepowerconfig bean's bladePowerOperation, so they show and write
 * whatever operation that bean holds when the page renders. The constructor also generates a
 * client-side function: when the bay menu changes, it looks up the chosen bay in a status table
 * taken from the manager and copies that bay's status into the power-status field. Construction
 * needs a current Faces request and a form bean in view.
 */
package com.ibm.sysmgt.configmgrplugin.editor.bladepowerconfig.model;

import com.ibm.director.configmgr.sdk.ServerPluginLog;
import com.ibm.faces.component.html.HtmlPanelBox;
import com.ibm.sysmgt.configmgrplugin.common.bladepowerconfig.BladePowerConfigPluginConstants;
import com.ibm.sysmgt.configmgrplugin.editor.bladepowerconfig.BladePowerConfigManager;
import com.ibm.sysmgt.configmgrplugin.editor.bladepowerconfig.FacesUtility;
import com.ibm.sysmgt.configmgrplugin.editor.bladepowerconfig.ValidationFieldLabelConstants;
import com.ibm.usmi.console.faces.component.UIScript;
import com.ibm.usmi.console.widgets.UIUsmcForm;
import com.ibm.usmi.console.widgets.UIUsmcOutputLabel;
import com.ibm.usmi.console.widgets.form.FormBean;

import java.util.List;

import javax.faces.component.UISelectItems;
import javax.faces.component.html.HtmlInputHidden;
import javax.faces.component.html.HtmlInputText;
import javax.faces.component.html.HtmlOutputText;
import javax.faces.component.html.HtmlPanelGrid;
import javax.faces.component.html.HtmlSelectOneMenu;
import javax.faces.context.FacesContext;

/**
 *  This is the custom panel grid of blade power configuration
 *
 */
public class CreateBladePowerConfigPanelGrid extends HtmlPanelGrid {

    /**
     * Used both as the bay menu's component id and as its label's for target, so the two must stay
     * equal.
     */
    public static final String BAY_NUMBER_ID      = "bayNumberID";
    /**
     * Component id of the status text field; the generated script also joins it to the dialog
     * subcontainer's client id to find the field in the page.
     */
    public static final String POWER_STATUS_ID = "powerStatusID";
    public static final String POWER_OPERATION_ID = "powerOperationID";
    public static final String ON_CHANGE_JAVA_SCRIPT_ID = "onChangeJSID";
    /**
     * Name of the generated function; the bay menu's onchange attribute calls it by this same
     * name, so one constant serves both the definition and the call.
     */
    public static final String ON_CHANGE_FUNCTION_NAME = "changeStatus";
    /**
     * True when the dialog edits an existing operation; then the bay menu is rendered disabled.
     */
    private boolean edit = false;
    
    public CreateBladePowerConfigPanelGrid(boolean isEdit) {
        // Must be assigned before the child boxes are built, because createBayNumber reads it.
        edit = isEdit;
        setId("powerConfigBox");
        setWidth("500");
        setColumns(1);            
        setStyle("margin-left: 1em");
        setCellpadding("0");
        setCellspacing("0");                
        getChildren().add(createBayNumberPanelBox());        
        BladePowerConfigManager managedBean = BladePowerConfigManager.getInstanceFromContext();
        // The status field is added only when the manager reports online; the onchange script
        // below is added in either case.
        if (managedBean.isOnline()){
           getChildren().add(createPowerStatusPanelBox());
        }
        getChildren().add(createPowerOperationPanelBox());                      
        // Hidden field bound to the bean's errorFieldIds, so that value is rendered into and
        // submitted with the form.
        HtmlInputHidden errorHidden = new HtmlInputHidden();
        errorHidden.setId("errorFielIds");        
        errorHidden.setValueBinding("value", FacesUtility.createValueBinding("#{bladepowerconfig.errorFieldIds}"));
        getChildren().add(errorHidden);
        UIScript script = new UIScript();
        script.setId("setErroIdsScript");        
        getChildren().add(script);
        UIScript onChangeScript = new UIScript();
        onChangeScript.setId(ON_CHANGE_JAVA_SCRIPT_ID);        
        // The script text is built once, here, from the status list as it stands when the panel is
        // constructed; later changes to that list reach the page only when a new panel is built.
        onChangeScript.setValue(getJavaScriptString());
        getChildren().add(onChangeScript);
    }    
    private HtmlPanelBox createBayNumberPanelBox(){
        
        HtmlPanelBox bayNumberPanelBox = new HtmlPanelBox();
        bayNumberPanelBox.setId("bayNumberPanelBox");
        bayNumberPanelBox.setStyleClass("panelBox");
        bayNumberPanelBox.setLayout("pageDirection");
        bayNumberPanelBox.setAlign("left");
        bayNumberPanelBox.setValign("middle");
        bayNumberPanelBox.setCellpadding("0");
        bayNumberPanelBox.setCellspacing("0");                
        bayNumberPanelBox.getChildren().add(createBayNumberLabel());
        bayNumberPanelBox.getChildren().add(createBayNumber());               
        return bayNumberPanelBox;
    }    
    private UIUsmcOutputLabel createBayNumberLabel(){
        
        UIUsmcOutputLabel bayNumberLabel = new UIUsmcOutputLabel();
        bayNumberLabel.setId(ValidationFieldLabelConstants.BAY_NUMBER_LABEL_ID);
        bayNumberLabel.setStyleClass("outputText");
        // Ties the label to the bay menu through the shared BAY_NUMBER_ID.
        bayNumberLabel.setFor(BAY_NUMBER_ID);
        HtmlOutputText bayNumberLabeOutputText = new HtmlOutputText();
        bayNumberLabeOutputText.setId("bayNumberoutputtext");
        bayNumberLabeOutputText.setStyleClass("outputText");
        bayNumberLabeOutputText.setValueBinding("value",FacesUtility.createValueBinding("#{msg.LABEL_DIALOG_BAY_NUMBER}"));
        bayNumberLabel.getChildren().add(bayNumberLabeOutputText);
        return bayNumberLabel;
    }    
    private HtmlSelectOneMenu createBayNumber(){
        
        HtmlSelectOneMenu baynumber = new HtmlSelectOneMenu();
        baynumber.setId(BAY_NUMBER_ID);                
        baynumber.setStyleClass("selectOneMenu");        
        // The chosen bay is written to bladePowerOperation.bayNumber, and the choices come from
        // bayNumberItems.
        baynumber.setValueBinding("value", FacesUtility.createValueBinding("#{bladepowerconfig.bladePowerOperation.bayNumber}"));     
        baynumber.setTabindex("1");
        UISelectItems bayNumberSelectItems = new UISelectItems();
        bayNumberSelectItems.setId("taskItems");        
        bayNumberSelectItems.setValueBinding("value", FacesUtility.createValueBinding("#{bladepowerconfig.bayNumberItems}"));        
        baynumber.getChildren().add(bayNumberSelectItems);         
        // Passes the menu element itself, so the function reads obj.value as the selected bay.
        baynumber.setOnchange(ON_CHANGE_FUNCTION_NAME+"(this)");
        // In edit mode the menu is disabled, so the bay is shown but cannot be chosen.
        if (edit){
            baynumber.setDisabled(true);
        }
        return baynumber;       
    }
    /*
     * This function generates the java script to change the power status according to the current selection of bay number
     */
    private String getJavaScriptString( ){        
        ServerPluginLog.logD(BladePowerConfigPluginConstants.BLADE_POWER_CONFIG_UINIQUE_NAME, BladePowerConfigPluginConstants.ENTER);
        StringBuffer script = new StringBuffer();
        FormBean fBean = UIUsmcForm.getFormBeanInView();        
        // Client id of the dialog subcontainer, used as the prefix of the status field's id in the
        // page.
        String prefix = fBean.getPanelDialogSubcontainer().getClientId(FacesContext.getCurrentInstance());
 
        script.append("function " + ON_CHANGE_FUNCTION_NAME  +"(obj){\n");        
        script.append("    var currentSelectValue=obj.value;\n");
        script.append("    var statusList=new Array();\n");
        BladePowerConfigManager faceManagerInstance = BladePowerConfigManager.getInstanceFromContext();
        // Each entry is an Object[] whose element 0 is compared with the selected bay value and
        // whose element 1 is the status text to show; both are written through toString between
        // double quotes.
        List statusArray =faceManagerInstance.getBayStatusList();
        for (int i=0;i<statusArray.size();i++){
            Object[] status = (Object[]) statusArray.get(i);
            // Emits one two-element JavaScript array per entry and stores it in statusList at the
            // same index; for example, entries {"3","On"} and {"5","Off"} yield status0 =
            // ["3","On"] and status1 = ["5","Off"].
            script.append("    var status"+ i + "=new Array();\n" );
            script.append("    status" + i +"[0]=\"" + status[0]+"\";\n");
            script.append("    status" + i +"[1]=\"" + status[1]+"\";\n");
            script.append("    statusList["+i+"]=status"+i+";\n");
        }
        // The generated loop scans every entry, so in the example choosing bay 5 sets the status
        // field to Off; with no match the field is left unchanged, and with several matches the
        // last one wins.
        script.append("    for(var i=0;i<statusList.length;i++){\n");
        script.append("        var status=statusList[i];\n");
        script.append("        if(status[0]==currentSelectValue){\n");
        // Assumes the status field's client id is the subcontainer's id and POWER_STATUS_ID joined
        // by ':', the JSF naming-container separator.
        String elementID= prefix + ":" + POWER_STATUS_ID;
        script.append("            document.getElementById(\"" + elementID + "\").value=status[1];\n");           
        script.append("        }\n");
        script.append("    }\n");
        script.append("}\n");
        // Logs the whole generated script at debug level.
        ServerPluginLog.logD(BladePowerConfigPluginConstants.BLADE_POWER_CONFIG_UINIQUE_NAME, "Script string is \n"+ script.toString());
        return script.toString();
    }
    private HtmlPanelBox createPowerStatusPanelBox(){
        
        HtmlPanelBox powerStatusPanelBox = new HtmlPanelBox();
        powerStatusPanelBox.setId("powerStatusPanelBox");
        powerStatusPanelBox.setStyleClass("panelBox");
        powerStatusPanelBox.setLayout("pageDirection");
        powerStatusPanelBox.setAlign("left");
        powerStatusPanelBox.setValign("middle");
        powerStatusPanelBox.setCellpadding("0");
        powerStatusPanelBox.setCellspacing("0");  
        powerStatusPanelBox.setStyle("margin-top: 0.8em");
        powerStatusPanelBox.getChildren().add(createPowerStatusLabel());
        powerStatusPanelBox.getChildren().add(createPowerStatusText());               
        return powerStatusPanelBox;
    }
    private  UIUsmcOutputLabel createPowerStatusLabel(){
        
        UIUsmcOutputLabel powerStatusLabel = new UIUsmcOutputLabel();
        powerStatusLabel.setId(ValidationFieldLabelConstants.POWER_STATUS_LABEL_ID);
        powerStatusLabel.setStyleClass("outputText");
        powerStatusLabel.setFor(POWER_STATUS_ID);
        powerStatusLabel.setValueBinding("value", FacesUtility.createValueBinding("#{msg.LABEL_DIALOG_POWER_STATUS}"));
        return powerStatusLabel;
    }
    private HtmlInputText createPowerStatusText(){
        
        HtmlInputText powerStatusText=new HtmlInputText();
        powerStatusText.setId(POWER_STATUS_ID);
        powerStatusText.setValueBinding("value", FacesUtility.createValueBinding("#{bladepowerconfig.bladePowerOperation.powerStatus}"));
        // Read-only, so the user does not type the status; it changes only through the bay menu's
        // script.
        powerStatusText.setReadonly(true);

        return powerStatusText;        
    }
    private HtmlPanelBox createPowerOperationPanelBox(){
        
        HtmlPanelBox powerOperationPanelBox = new HtmlPanelBox();
        powerOperationPanelBox.setId("powerOperationPanelBox");
        powerOperationPanelBox.setStyleClass("panelBox");
        powerOperationPanelBox.setLayout("pageDirection");
        powerOperationPanelBox.setAlign("left");
        powerOperationPanelBox.setValign("middle");
        powerOperationPanelBox.setCellpadding("0");
        powerOperationPanelBox.setCellspacing("0");     
        powerOperationPanelBox.setStyle("margin-top: 0.8em");
        powerOperationPanelBox.getChildren().add(createPowerOperationLabel());
        powerOperationPanelBox.getChildren().add(createPowerOperation());               
        return powerOperationPanelBox;        
    }
    private UIUsmcOutputLabel createPowerOperationLabel(){
        
        UIUsmcOutputLabel powerOperationLabel = new UIUsmcOutputLabel();
        powerOperationLabel.setId(ValidationFieldLabelConstants.POWER_OPERATION_LABEL_ID);
        powerOperationLabel.setStyleClass("outputText");
        powerOperationLabel.setFor(POWER_OPERATION_ID);
        powerOperationLabel.setValueBinding("value", FacesUtility.createValueBinding("#{msg.LABEL_DIALOG_POWER_OPERATION}"));
        return powerOperationLabel;
    }
    private HtmlSelectOneMenu createPowerOperation(){
        
        HtmlSelectOneMenu powerOperation = new HtmlSelectOneMenu();
        powerOperation.setId(POWER_OPERATION_ID);                
        powerOperation.setStyleClass("selectOneMenu");        
        powerOperation.setValueBinding("value", FacesUtility.createValueBinding("#{bladepowerconfig.bladePowerOperation.powerOperation}"));     
        // Follows the bay menu (tab index 1) in keyboard order.
        powerOperation.setTabindex("2");
        UISelectItems powerOperationSelectItems = new UISelectItems();
        powerOperationSelectItems.setId("powerOperationItems");        
        // The operation choices come from the bean's powerOperationItems.
        powerOperationSelectItems.setValueBinding("value", FacesUtility.createValueBinding("#{bladepowerconfig.powerOperationItems}"));
        powerOperation.getChildren().add(powerOperationSelectItems);         
        return powerOperation;       
    }    
 }
