/*
 * Renders the blade power configuration editor as a portlet page: it writes a fixed header
 * comment, obtains the portlet render objects, emits a style block and client script whose global
 * names all begin with the portlet namespace, then renders a JSF view. The view holds a message
 * bundle load and a script collector, which wraps a form, whose outer panel holds a navigator
 * widget above a row of save, apply, cancel and reset buttons. Each private tag method sets up one
 * tag, runs its start and end steps, calls its children's methods in page order, and returns true
 * when the page must stop. Every caller then returns at once, up to _jspService. The script's list
 * of field label ids is read from ValidationFieldLabelConstants on each request.
 */
package cynovik;

import com.ibm.faces.taglib.html_extended.CommandExButtonTag;
import com.ibm.faces.taglib.html_extended.PanelBoxTag;
import com.ibm.faces.taglib.html_extended.ScriptCollectorTag;
import com.ibm.sysmgt.configmgrplugin.editor.bladepowerconfig.ValidationFieldLabelConstants;
import com.ibm.usmi.console.widgets.NavigatorTag;
import com.ibm.usmi.console.widgets.UsmcFormTag;
import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.ibm.ws.portletcontainer.tags.DefineObjectsTag;
import com.sun.faces.taglib.jsf_core.LoadBundleTag;
import com.sun.faces.taglib.jsf_core.ViewTag;

import java.io.IOException;

import javax.portlet.PortletConfig;
import javax.portlet.PortletRequest;
import javax.portlet.RenderResponse;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.IterationTag;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.ProtectedFunctionMapper;

/**
 * The container calls _jspService for each request through HttpJspBase; the JspClassInformation
 * methods only report the static values declared beside them.
 */
public final class _bladepowerconfig extends HttpJspBase
    implements JspClassInformation {


  
/**
 * Nothing in this class assigns dependants, so this returns null.
 */
public String[] getDependants() {
  return dependants;
}

private static String[] dependants;

    public String getVersionInformation() {
      return classVersion;
    }

    /**
     * Fixed at "unknown"; nothing here changes it.
     */
    private static String classVersion = new String("unknown");

    public boolean isDebugClassFile() {
      return isDebugClass;
    }

    private static boolean isDebugClass = false;

  /**
   * Written before any other output as an HTML comment, so browsers do not display it.
   */
  private static final char [] licenseComment = "<!--\r\n\r\nLicensed Materials - Property of Sample Works\r\n\r\n5697NFD00\r\n\r\n(C) Copyright Sample Works Inc. 1999, 2007 All Rights Reserved\r\n\r\nUS Government Users Restricted Rights - Use, duplicate or\r\ndisclosure restricted by GSA ADP Schedule Contract with\r\nSample Works Inc.\r\n-->".toCharArray();
  private static final char [] newLine = "\r\n".toCharArray();
  /**
   * Defines column classes c1 and c2 at 40% and 60% width, both top aligned, and opens the first
   * script element.
   */
  private static final char [] styleAndScriptOpen = "\r\n\r\n<style type=\"text/css\">\r\n.c1{width:40%;vertical-align:top}\r\n.c2{width:60%;vertical-align:top}\r\n</style>\r\n\r\n<script type=\"text/javascript\">\r\n".toCharArray();
  /**
   * The script fragments from here to setFocusEnd each stop where _jspService prints the portlet
   * namespace, and the next fragment goes on with the same identifier. With namespace N the output
   * reads var NformId="form1", so every script global is unique per portlet. _jspService must
   * write these fields in this exact order.
   */
  private static final char [] scriptHeadA = "<!--\r\n//\r\n//Sam Doe (sam.doe@mail.example)\r\n//the id of form which will submit to server using ajax\r\nvar ".toCharArray();
  private static final char [] scriptHeadB = "formId=\"form1\";\r\n//the hidden ids \r\nvar ".toCharArray();
  /**
   * Five entries, indexes 0 to 4, name the hidden inputs and buttons that searchHidden looks for;
   * adding one means a new fragment with the next index.
   */
  private static final char [] submitIdsInit = "submitHiddenIds=new Array();\r\n".toCharArray();
  private static final char [] submitIdsHidden0 = "submitHiddenIds[0]=\"submitHiddenId\";\r\n".toCharArray();
  private static final char [] submitIdsAddButton = "submitHiddenIds[1]=\"AddButton\";\r\n".toCharArray();
  private static final char [] submitIdsListBox = "submitHiddenIds[2]=\"powerOperationListAjaxBox\";\r\n".toCharArray();
  private static final char [] submitIdsRemove = "submitHiddenIds[3]=\"RemoveButton\";\r\n".toCharArray();
  private static final char [] submitIdsUpdate = "submitHiddenIds[4]=\"UpdateButton\";\r\n\r\n\r\n\r\n//this fuction is used to find the hidden which is used to represent the id of clicked ajaxsubmit button. \r\n//the hidden id will changes everytime user clicks the different time, but the id will only be one of the submitHiddenIds array values at same time.\r\n\r\nfunction ".toCharArray();
  /**
   * The emitted searchHidden collects every hidden input, then returns the first whose id equals
   * "view"+N+":"+NformId+":"+NsubmitHiddenIds[j], or null. With N = "ns_" and entry AddButton the
   * id sought is viewns_:form1:AddButton.
   */
  private static final char [] searchHiddenBody = "searchHidden()\r\n{\r\n\t\r\n var inputs= document.getElementsByTagName(\"input\");\r\n var hiddens=new Array();\r\n var count=0;\r\n for(var i=0;i<inputs.length;i++)\r\n {\r\n\tif(inputs[i].type==\"hidden\")\r\n \t{\r\n \t\thiddens[count++]=inputs[i];\r\n \t}\r\n }\r\n for(var i=0;i<hiddens.length;i++)\r\n {\r\n \tfor(var j=0;j<".toCharArray();
  private static final char [] searchHiddenLoopEnd = "submitHiddenIds.length;j++)\r\n \t{\r\n \t\tif(\"view".toCharArray();
  private static final char [] colonPlus = ":\"+".toCharArray();
  private static final char [] formIdPlus = "formId+\":\"+".toCharArray();
  private static final char [] searchHiddenReturn = "submitHiddenIds[j]==hiddens[i].id)\r\n \t\t{\r\n \t\t\treturn hiddens[i];\r\n \t\t}\r\n \t}\r\n }\r\n\treturn null;\r\n\t\r\n}\r\n/**\r\n*Invoked before the ajax request is submited to find the hidden field and change its value to the id of clicked submit button.\r\n*/\r\nfunction ".toCharArray();
  /**
   * The emitted ajaxSubmitButtonId returns false when searchHidden finds nothing. Otherwise it
   * stores the clicked button's id in the input "view"+N+":form1:preRenderHiddenId", with form1
   * written literally rather than read from NformId.
   */
  private static final char [] ajaxSubmitButtonHead = "ajaxSubmitButtonId(thisObjectId, thisEvent)\r\n{\r\n\tvar hidden=".toCharArray();
  private static final char [] ajaxSubmitButtonBody = "searchHidden();\r\n\tif(hidden)\r\n\t{\r\n\t\t//action listener\r\n\t\t//hidden.id=thisObjectId;\r\n\t\t//return true;\r\n\t}\r\n\telse\r\n\t{\r\n\t\treturn false;\r\n\t}\r\n\t//prerender\r\n\tvar inputHidden=document.getElementById(\"view".toCharArray();
  private static final char [] ajaxSubmitButtonTail = ":form1:preRenderHiddenId\");\r\n\tinputHidden.value=thisObjectId;\r\n}\t\r\n//-->\r\n</script>\r\n<script type=\"text/javascript\">\r\n".toCharArray();
  /**
   * The emitted getFormElementById prefixes the id with prefixOnDialog, a global the script reads
   * but never declares, so that global must exist before any function below runs.
   */
  private static final char [] getFormElementComment = "<!--\r\n/**\r\n*Ge the element using the generated id (view+portlet namespace+\":from1\"+id)\r\n*/\r\nfunction ".toCharArray();
  private static final char [] getFormElementBody = "getFormElementById(id)\r\n{\r\n    //The variable prefixOnDialog is defined by the UIScript of dialog in AbstractDialogTask\r\n\tvar element=document.getElementById(prefixOnDialog+id);\r\n\treturn element;\r\n}\r\n/**\r\n* which is found using id\r\n*/\r\nfunction ".toCharArray();
  /**
   * The emitted lock(id, unlock) sets disabled to the opposite of unlock, and on locking also
   * clears the value of a text or password input; an id that finds no element does nothing.
   */
  private static final char [] lockHead = "lock(id,unlock)\r\n{\r\n    var obj=".toCharArray();
  private static final char [] lockBody = "getFormElementById(id);\r\n    if(obj!=null)\r\n    {\r\n\t obj.disabled=!unlock;\r\n    if(!unlock)\r\n    {\r\n    \tif(obj.nodeName==\"INPUT\"&&((obj.type==\"text\")||(obj.type==\"password\")))\r\n    \t{\r\n    \tobj.value=\"\";\r\n    \t}\r\n    }\r\n    }\r\n    \r\n}\r\n\r\n\r\nvar ".toCharArray();
  /**
   * These fragments build one errorFieldLabelIds[i]="id"; line per constant in the loop in
   * _jspService.
   */
  private static final char [] errorFieldLabelIdsInit = "errorFieldLabelIds=new Array();\r\n".toCharArray();
  private static final char [] tabIndent2 = "\r\n\t\t".toCharArray();
  private static final char [] errorFieldAssign = "errorFieldLabelIds[".toCharArray();
  private static final char [] errorFieldQuote = "]=\"".toCharArray();
  private static final char [] errorFieldEnd = "\";\r\n".toCharArray();
  private static final char [] resetFunctionHead = "\r\n\r\nfunction ".toCharArray();
  /**
   * The emitted reset function sets className "outputLabel" on each listed label that exists,
   * skipping ids with no element.
   */
  private static final char [] resetFunctionLoop = "resetErrorFiledLabel()\r\n{\r\n    for(var i=0;i<".toCharArray();
  private static final char [] resetFunctionBody1 = "errorFieldLabelIds.length;i++)\r\n    {\r\n    \tvar errorHidderFiled=".toCharArray();
  private static final char [] resetFunctionBody2 = "getFormElementById(".toCharArray();
  /**
   * The emitted setErrorFiledLabel first resets all labels. It then splits the value of the hidden
   * errorFielIds input on the separator printed between setErrorBody2 and setErrorBody3, and marks
   * each non-empty id's label "outputLabel_Error".
   */
  private static final char [] resetFunctionBody3 = "errorFieldLabelIds[i]);\r\n    \tif(errorHidderFiled!=null)\r\n    \t{\r\n    \terrorHidderFiled.className=\"outputLabel\";\r\n    \t}\r\n    }\r\n\t\r\n}\r\n\r\nfunction setErrorFiledLabel()\r\n{\r\n//reset all style class of field labels\r\n".toCharArray();
  private static final char [] setErrorBody1 = "resetErrorFiledLabel();\r\n\r\nvar errorHidderFiled=".toCharArray();
  private static final char [] setErrorBody2 = "getFormElementById(\"errorFielIds\");\r\nvar errorFiledIds=errorHidderFiled.value;\r\nvar errorids=errorFiledIds.split(\"".toCharArray();
  private static final char [] setErrorBody3 = "\");\r\nvar firstFieldHasSet=false;\r\nfor(var i=0;i<errorids.length;i++)\r\n{\r\n if(errorids[i]!=\"\")\r\n {\r\n var erroFieldLabel=".toCharArray();
  /**
   * Only the first non-empty error id gets focus. Its field id is the text before "Label", so
   * bayNumberLabel focuses bayNumber. An id without "Label" gives an empty field id, so nothing is
   * focused, yet the first-field flag is still set.
   */
  private static final char [] setErrorBody4 = "getFormElementById(errorids[i]);\r\n if(erroFieldLabel!=null)\r\n {\r\n \terroFieldLabel.className=\"outputLabel_Error\";\r\n }\r\n \r\n \r\n if(firstFieldHasSet==false)\r\n {\r\n    var fieldId=errorids[i].substring(0,errorids[i].indexOf(\"Label\"));\r\n    if(fieldId!=\"\")\r\n    {\r\n    \tvar field=".toCharArray();
  /**
   * The emitted setfocus puts focus on the bayNumber element when it exists.
   */
  private static final char [] setFocusBody = "getFormElementById(fieldId);\r\n    \tif(field!=null)\r\n    \t{\r\n    \t\tfield.focus();\r\n    \t}\r\n    }\r\n \tfirstFieldHasSet=true;\r\n }\r\n }\r\n}\r\n}\r\nfunction setfocus()\r\n{\r\n//set focus to the task select \r\nvar baynum=".toCharArray();
  private static final char [] setFocusEnd = "getFormElementById('bayNumber');\r\nif(baynum!=null)\r\n{\r\nbaynum.focus();\r\n}\r\n}\r\n//-->\r\n</script>\r\n\r\n\r\n".toCharArray();

  /**
   * The remaining fragments are whitespace written between tags; they shape the markup layout
   * only.
   */
  private static final char [] tabIndent = "\r\n\t".toCharArray();
  private static final char [] tabIndent3 = "\r\n\t\t\t".toCharArray();
  private static final char [] indent4 = "\r\n\t\t\t\t\r\n\t\t\t\t".toCharArray();
  private static final char [] indent4b = "\r\n\t\t\t\t".toCharArray();
  private static final char [] indent5 = "\r\n\t\t\t\t    ".toCharArray();
  private static final char [] indent5b = "\r\n\t\t\t\t\t\r\n\t\t\t\t    ".toCharArray();
  private static final char [] indent5c = "\r\n\t\t\t\t\t".toCharArray();
  private static final char [] indent4c = "\r\n\t\t\t\t\r\n\t\t\t".toCharArray();
  private static final char [] indent3b = "\r\n\t\t\t\r\n\t\t".toCharArray();
  private static final char [] indent2b = "\r\n\t\t\r\n\t".toCharArray();

  private static ProtectedFunctionMapper functionMapper = null;


  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException
  {
        JspFactory _jspxFactory = null;
        PageContext pageContext = null;
        JspWriter _jspx_out = null;


    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      // Set before the page context creates its writer, so UTF-8 applies to everything written.
      response.setContentType("text/html;charset=UTF-8");
      // No error page, no session, an 8192-character buffer and autoflush. The buffer is what lets
      // the catch block discard output that has not yet been sent.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, false, 8192, true);
      JspWriter out = pageContext.getOut();
      _jspx_out = out;

      out.write(licenseComment);
      out.write(newLine);
      out.write(newLine);
      out.write(newLine);
      out.write(newLine);
      out.write(newLine);
      out.write(newLine);
      out.write(newLine);
      out.write(newLine);


    // DefineObjectsTag stores renderRequest, renderResponse and portletConfig as page attributes.
    // They are read after its start and again after its end, and only the second reads are used
    // below.
    DefineObjectsTag portletTag = null;
    portletTag = new DefineObjectsTag();
    PortletRequest renderRequest = null;
    RenderResponse renderResponse = null;
    PortletConfig portletConfig = null;
    portletTag.setPageContext(pageContext);
    portletTag.setParent(null);
    portletTag.doStartTag();
    renderRequest = (PortletRequest)pageContext.findAttribute("renderRequest");
    renderResponse = (RenderResponse)pageContext.findAttribute("renderResponse");
    portletConfig = (PortletConfig)pageContext.findAttribute("portletConfig");
    // A SKIP_PAGE result stops before any script is written; the finally block still releases the
    // page context.
    if (portletTag.doEndTag() == Tag.SKIP_PAGE)
    {
      portletTag.release();
      return;
    }
    renderRequest = (PortletRequest)pageContext.findAttribute("renderRequest");
    renderResponse = (RenderResponse)pageContext.findAttribute("renderResponse");
    portletConfig = (PortletConfig)pageContext.findAttribute("portletConfig");
    portletTag.release();

      out.write(styleAndScriptOpen);

// If no renderResponse attribute was found, this throws and the catch block handles it like any
// other page error.
String namespace=renderResponse.getNamespace();
      out.write(scriptHeadA);
      out.print(namespace);
      out.write(scriptHeadB);
      out.print(namespace);
      out.write(submitIdsInit);
      out.print(namespace);
      out.write(submitIdsHidden0);
      out.print(namespace);
      out.write(submitIdsAddButton);
      out.print(namespace);
      out.write(submitIdsListBox);
      out.print(namespace);
      out.write(submitIdsRemove);
      out.print(namespace);
      out.write(submitIdsUpdate);
      out.print(namespace);
      out.write(searchHiddenBody);
      out.print(namespace);
      out.write(searchHiddenLoopEnd);
      out.print(namespace);
      out.write(colonPlus);
      out.print(namespace);
      out.write(formIdPlus);
      out.print(namespace);
      out.write(searchHiddenReturn);
      out.print(namespace);
      out.write(ajaxSubmitButtonHead);
      out.print(namespace);
      out.write(ajaxSubmitButtonBody);
      out.print(namespace);
      out.write(ajaxSubmitButtonTail);

      out.write(getFormElementComment);
      out.print(namespace);
      out.write(getFormElementBody);
      out.print(namespace);
      out.write(lockHead);
      out.print(namespace);
      out.write(lockBody);
      out.print(namespace);
      out.write(errorFieldLabelIdsInit);

// Writes one assignment per constant, in the constants' order. Index 0 with id x gives
// NerrorFieldLabelIds[0]="x"; with an empty constant array only the empty Array declaration is
// emitted.
for(int i=0;i<ValidationFieldLabelConstants.VALIDATION_FIELD_IDS.length;i++ )
{

      out.write(tabIndent2);
      out.print(namespace);
      out.write(errorFieldAssign);
      out.print(i);
      out.write(errorFieldQuote);
      out.print(ValidationFieldLabelConstants.VALIDATION_FIELD_IDS[i]);
      out.write(errorFieldEnd);

}

      out.write(resetFunctionHead);
      out.print(namespace);
      out.write(resetFunctionLoop);
      out.print(namespace);
      out.write(resetFunctionBody1);
      out.print(namespace);
      out.write(resetFunctionBody2);
      out.print(namespace);
      out.write(resetFunctionBody3);
      out.print(namespace);
      out.write(setErrorBody1);
      out.print(namespace);
      out.write(setErrorBody2);
      // Printed as-is inside the JavaScript string passed to split, so the client splits on the
      // same separator the server uses.
      out.print(ValidationFieldLabelConstants.ERROR_FIELD_ID_SEPARATOR);
      out.write(setErrorBody3);
      out.print(namespace);
      out.write(setErrorBody4);
      out.print(namespace);
      out.write(setFocusBody);
      out.print(namespace);
      out.write(setFocusEnd);

    // viewTag renders the JSF component tree; true means a nested tag asked to skip the rest of
    // the page.
    if (viewTag(pageContext)) {
      return;
    }
    } catch (Throwable t) {
        // For real errors, buffered output is cleared before pageContext.handlePageException, so
        // the error page does not follow a half-written page.
        if (!(t instanceof SkipPageException)){
            JspWriter out = _jspx_out;
            if (out != null && out.getBufferSize() != 0)
                out.clearBuffer();
            if (pageContext != null) pageContext.handlePageException(t);
        }
        else if(t instanceof WsSkipPageException){
            // print the exception for debugging when tracing is enabled
            ((WsSkipPageException)t).printStackTraceIfTraceEnabled();
        }
    } finally {
        // Runs on every path, including the early returns, so the page context always goes back to
        // the factory.
        if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    }
  }
    /**
     * Exposes the editor resource bundle under the name msg, which all four button labels read as
     * #{msg...}. viewTag therefore calls this before scriptCollectorTag.
     */
    private boolean loadBundleTag(final JspTag _parent2, final PageContext pageContext) throws Throwable
    {
    LoadBundleTag t = new LoadBundleTag();
    t.setPageContext(pageContext);
    t.setParent((Tag)_parent2);
    t.setVar("msg");
    t.setBasename("com.ibm.sysmgt.configmgrplugin.editor.bladepowerconfig.mri.BladepowerconfigEditorResource");
    t.doStartTag();
    if (t.doEndTag() == Tag.SKIP_PAGE)  {
      t.release();
      return true;
    }
    t.release();
    return false;
  }

    /**
     * Binds the navigator to the modelID and homeID of the bladepowerconfigView bean. If
     * doStartTag asks for buffered body evaluation, output goes to a pushed BodyContent until
     * popBody. The body repeats while doAfterBody returns EVAL_BODY_AGAIN.
     */
    private boolean navigatorWidgetTag(final JspTag _parent2, final PageContext pageContext) throws Throwable
    {
        JspWriter out = pageContext.getOut();
  NavigatorTag t = new NavigatorTag();
  t.setPageContext(pageContext);
  t.setParent((Tag)_parent2);
  t.setId("navwidget1");
  t.setWidth("100%");
  t.setModelID("#{bladepowerconfigView.modelID}");
  t.setHomeID("#{bladepowerconfigView.homeID}");
  int tag_eval = t.doStartTag();
  if (tag_eval != Tag.SKIP_BODY) {
    boolean out_push = false;
    if (tag_eval != Tag.EVAL_BODY_INCLUDE) {
      out_push = true;
      // From here body writes go to the tag's BodyContent instead of the page writer.
      out = pageContext.pushBody();
      t.setBodyContent((BodyContent)out);
      t.doInitBody();
    }
    do {

      out.write(indent4b);


    } while (t.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
    if (out_push) {
      pageContext.popBody();
    }
  }
  if (t.doEndTag() == Tag.SKIP_PAGE)  {
    t.release();
    return true;
  }
  t.release();
  return false;
  }

    /**
     * Submits the form and calls saveActionMethod on the bladepowerconfig bean; its label comes
     * from the msg bundle.
     */
    private boolean saveButtonTag(final JspTag _parent2, final PageContext pageContext) throws Throwable
    {
  CommandExButtonTag t = new CommandExButtonTag();
  t.setPageContext(pageContext);
  t.setParent((Tag)_parent2);
  t.setType("submit");
  t.setValue("#{msg.LABEL_BUTTON_SAVE}");
  t.setId("saveButton");
  t.setStyleClass("commandExButton");
  t.setActionListener("#{bladepowerconfig.saveActionMethod}");
  // Tab order across the button row is save or apply 10, cancel 11, reset 12. Only one of save
  // and apply is shown, so the visible row keeps save/apply before cancel and reset.
  t.setTabindex("10");
  // Shown when targetAvailable is false, the exact negation of applyButton's condition.
  t.setRendered("#{!bladepowerconfig.targetAvailable}");
  t.doStartTag();
  if (t.doEndTag() == Tag.SKIP_PAGE)  {
    t.release();
    return true;
  }
  t.release();
  return false;
  }

    /**
     * Same markup as saveButton except id, label and listener, which is saveAndApplyActionMethod.
     * It is shown only when targetAvailable is true.
     */
    private boolean applyButtonTag(final JspTag _parent2, final PageContext pageContext) throws Throwable
    {
  CommandExButtonTag t = new CommandExButtonTag();
  t.setPageContext(pageContext);
  t.setParent((Tag)_parent2);
  t.setType("submit");
  t.setValue("#{msg.LABEL_BUTTON_SAVE_AND_APPLY}");
  t.setId("applyButton");
  t.setStyleClass("commandExButton");
  t.setActionListener("#{bladepowerconfig.saveAndApplyActionMethod}");
  t.setTabindex("10");
  t.setRendered("#{bladepowerconfig.targetAvailable}");
  t.doStartTag();
  if (t.doEndTag() == Tag.SKIP_PAGE)  {
    t.release();
    return true;
  }
  t.release();
  return false;
  }

    /**
     * Always rendered; submits and calls cancelActionMethod.
     */
    private boolean cancelButtonTag(final JspTag _parent2, final PageContext pageContext) throws Throwable
    {
  CommandExButtonTag t = new CommandExButtonTag();
  t.setPageContext(pageContext);
  t.setParent((Tag)_parent2);
  t.setType("submit");
  t.setValue("#{msg.LABEL_BUTTON_CANCEL}");
  t.setId("cancelButton");
  t.setStyleClass("commandExButton");
  t.setActionListener("#{bladepowerconfig.cancelActionMethod}");
  t.setTabindex("11");
  t.doStartTag();
  if (t.doEndTag() == Tag.SKIP_PAGE)  {
    t.release();
    return true;
  }
  t.release();
  return false;
  }

    /**
     * Always rendered; submits and calls resetActionMethod.
     */
    private boolean resetButtonTag(final JspTag _parent2, final PageContext pageContext) throws Throwable
    {
  CommandExButtonTag t = new CommandExButtonTag();
  t.setPageContext(pageContext);
  t.setParent((Tag)_parent2);
  t.setType("submit");
  t.setValue("#{msg.LABEL_BUTTON_RESET}");
  t.setId("resetButton");
  t.setStyleClass("commandExButton");
  t.setActionListener("#{bladepowerconfig.resetActionMethod}");
  t.setTabindex("12");
  t.doStartTag();
  if (t.doEndTag() == Tag.SKIP_PAGE)  {
    t.release();
    return true;
  }
  t.release();
  return false;
  }

    /**
     * Lays its children out in a line: save, apply, cancel, reset. It stops at the first child
     * that reports SKIP_PAGE, so later buttons are not rendered.
     */
    private boolean buttonBoxTag(final JspTag _parent2, final PageContext pageContext) throws Throwable
    {
        JspWriter out = pageContext.getOut();
  PanelBoxTag t = new PanelBoxTag();
  t.setPageContext(pageContext);
  t.setParent((Tag)_parent2);
  t.setId("box3");
  t.setStyleClass("panelBox");
  t.setLayout("lineDirection");
  int tag_eval = t.doStartTag();
  if (tag_eval != Tag.SKIP_BODY) {
    out.write(indent5);
    if (saveButtonTag(t, pageContext)) {
        return true;
    }
    out.write(indent5b);
    if (applyButtonTag(t, pageContext)) {
        return true;
    }
    out.write(indent5);
    if (cancelButtonTag(t, pageContext)) {
        return true;
    }
    out.write(indent5c);
    if (resetButtonTag(t, pageContext)) {
        return true;
    }
    out.write(indent4b);
  }
  if (t.doEndTag() == Tag.SKIP_PAGE)  {
    t.release();
    return true;
  }
  t.release();
  return false;
  }

    /**
     * Stacks its children vertically at full width, navigator first and button row below it.
     */
    private boolean outerBoxTag(final JspTag _parent2, final PageContext pageContext) throws Throwable
    {
        JspWriter out = pageContext.getOut();
  PanelBoxTag t = new PanelBoxTag();
  t.setPageContext(pageContext);
  t.setParent((Tag)_parent2);
  t.setId("box20");
  t.setStyleClass("panelBox");
  t.setLayout("pageDirection");
  t.setAlign("left");
  t.setValign("middle");
  t.setWidth("100%");
  int tag_eval = t.doStartTag();
  if (tag_eval != Tag.SKIP_BODY) {
    out.write(indent4);
    if (navigatorWidgetTag(t, pageContext)) {
        return true;
    }
    out.write(indent4b);
    if (buttonBoxTag(t, pageContext)) {
        return true;
    }
    out.write(indent4c);
  }
  if (t.doEndTag() == Tag.SKIP_PAGE)  {
    t.release();
    return true;
  }
  t.release();
  return false;
  }

    /**
     * The form id form1 is the same value the script holds in NformId and embeds in
     * preRenderHiddenId, so changing it breaks those lookups. Submitting first calls the client
     * function stopRefresh().
     */
    private boolean formTag(final JspTag _parent2, final PageContext pageContext) throws Throwable
    {
        JspWriter out = pageContext.getOut();
  UsmcFormTag t = new UsmcFormTag();
  t.setPageContext(pageContext);
  t.setParent((Tag)_parent2);
  t.setId("form1");
  t.setOnsubmit("stopRefresh()");
  int tag_eval = t.doStartTag();
  if (tag_eval != Tag.SKIP_BODY) {
    out.write(tabIndent3);
    if (outerBoxTag(t, pageContext)) {
        return true;
    }
    out.write(indent3b);
  }
  if (t.doEndTag() == Tag.SKIP_PAGE)  {
    t.release();
    return true;
  }
  t.release();
  return false;
  }

    /**
     * Wraps the form so the tags inside it can register their client script with this collector.
     */
    private boolean scriptCollectorTag(final JspTag _parent2, final PageContext pageContext) throws Throwable
    {
        JspWriter out = pageContext.getOut();
  ScriptCollectorTag t = new ScriptCollectorTag();
  t.setPageContext(pageContext);
  t.setParent((Tag)_parent2);
  t.setId("scriptCollector1");
  int tag_eval = t.doStartTag();
  if (tag_eval != Tag.SKIP_BODY) {
    out.write(tabIndent2);
    if (formTag(t, pageContext)) {
        return true;
    }
    out.write(indent2b);
  }
  if (t.doEndTag() == Tag.SKIP_PAGE)  {
    t.release();
    return true;
  }
  t.release();
  return false;
  }

    /**
     * Root of the component tree, with no parent tag. Its body loads the bundle before the script
     * collector so msg exists when the buttons resolve their labels. Buffered body handling
     * matches navigatorWidgetTag.
     */
    private boolean viewTag(final PageContext pageContext) throws Throwable
    {
        JspWriter out = pageContext.getOut();
  ViewTag t = new ViewTag();
  t.setPageContext(pageContext);
  t.setParent(null);
  int tag_eval = t.doStartTag();
  if (tag_eval != Tag.SKIP_BODY) {
    boolean out_push = false;
    if (tag_eval != Tag.EVAL_BODY_INCLUDE) {
      out_push = true;
      out = pageContext.pushBody();
      t.setBodyContent((BodyContent)out);
      t.doInitBody();
    }
    do {

      out.write(newLine);


    if (loadBundleTag(t, pageContext)) {
        return true;
    }

      out.write(tabIndent);


    if (scriptCollectorTag(t, pageContext)) {
        return true;
    }

      out.write(newLine);


    } while (t.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
    if (out_push) {
      pageContext.popBody();
    }
  }
  if (t.doEndTag() == Tag.SKIP_PAGE)  {
    t.release();
    return true;
  }
  t.release();
  return false;
  }


}
