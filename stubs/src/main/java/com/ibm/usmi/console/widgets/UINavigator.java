/*
 * Stand-in for the management console's widgets: the navigator, a table of the nodes of the
 * collection that the registered navigator model extension serves for its homeID. Each row has a
 * selection box and the node's property values; each global task of the collection is a button,
 * disabled when the task is not enabled. The controller is kept in the session.
 */
package com.ibm.usmi.console.widgets;

import com.ibm.usmi.console.navigator.model.INavCollection;
import com.ibm.usmi.console.navigator.model.INavNode;
import com.ibm.usmi.console.navigator.model.INavProperty;
import com.ibm.usmi.console.navigator.model.INavTableColumnDescriptor;
import com.ibm.usmi.console.navigator.model.INavTask;
import com.ibm.usmi.console.navigator.model.NavException;
import com.ibm.usmi.console.navigator.model.NavModelExtensionAdapter;
import com.ibm.usmi.console.widgets.navigator.INavController;
import com.ibm.usmi.console.widgets.navigator.NavControllerBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ServiceLoader;

import javax.faces.FacesException;
import javax.faces.component.UIComponentBase;
import javax.faces.context.FacesContext;
import javax.faces.context.ResponseWriter;
import javax.faces.event.ActionEvent;
import javax.faces.event.FacesEvent;
import javax.faces.event.PhaseId;

public class UINavigator extends UIComponentBase {

    public static final String COMPONENT_TYPE = "com.ibm.usmi.console.widgets.Navigator";

    private String pressedTaskId;

    public UINavigator() {
        setRendererType(null);
    }

    public String getFamily() {
        return COMPONENT_TYPE;
    }

    /**
     * The controller of this navigator in the session, made with the collection served for the
     * homeID when there is none.
     */
    public INavController getNavController() {
        FacesContext context = getFacesContext();
        Map session = context.getExternalContext().getSessionMap();
        String key = NavControllerBean.class.getName() + ":" + getClientId(context);
        NavControllerBean controller = (NavControllerBean) session.get(key);
        if (controller == null) {
            controller = new NavControllerBean(findCollection((String) getValueBinding("homeID").getValue(context)));
            session.put(key, controller);
        }
        return controller;
    }

    private static INavCollection findCollection(String homeId) {
        try {
            for (NavModelExtensionAdapter extension : ServiceLoader.load(NavModelExtensionAdapter.class)) {
                if (Arrays.asList(extension.getCollectionIds()).contains(homeId)) {
                    return extension.getCollection(homeId, new String[0]);
                }
            }
        } catch (NavException e) {
            throw new FacesException(e);
        }
        throw new FacesException("No navigator model extension serves " + homeId);
    }

    /**
     * Takes the selection of a postback, and queues the pressed task to run when the application
     * is invoked.
     */
    public void decode(FacesContext context) {
        String clientId = getClientId(context);
        NavControllerBean controller = (NavControllerBean) getNavController();
        String[] selected = (String[]) context.getExternalContext().getRequestParameterValuesMap().get(clientId + ":selection");
        List<String> selectedIds = Arrays.asList(selected == null ? new String[0] : selected);
        List<INavNode> nodes = new ArrayList<INavNode>();
        for (Iterator all = controller.getNavCollection().getAllNodes().iterator(); all.hasNext();) {
            INavNode node = (INavNode) all.next();
            if (selectedIds.contains(node.getNodeId().getId())) {
                nodes.add(node);
            }
        }
        controller.setSelectedNodes(nodes);
        String taskPrefix = clientId + ":task:";
        for (Iterator names = context.getExternalContext().getRequestParameterMap().keySet().iterator(); names.hasNext();) {
            String name = (String) names.next();
            if (name.startsWith(taskPrefix)) {
                pressedTaskId = name.substring(taskPrefix.length());
                ActionEvent event = new ActionEvent(this);
                event.setPhaseId(PhaseId.INVOKE_APPLICATION);
                queueEvent(event);
            }
        }
    }

    /**
     * Runs the pressed task, if it is enabled, with a map holding the controller.
     */
    public void broadcast(FacesEvent event) {
        NavControllerBean controller = (NavControllerBean) getNavController();
        try {
            for (Iterator tasks = controller.getNavCollection().getGlobalTasks(controller).iterator(); tasks.hasNext();) {
                INavTask task = (INavTask) tasks.next();
                if (task.getId().equals(pressedTaskId) && task.isEnabled()) {
                    Map map = new HashMap();
                    map.put(INavController.class, controller);
                    task.run(map);
                }
            }
        } catch (NavException e) {
            throw new FacesException(e);
        }
    }

    /**
     * Asks the collection for its columns before its rows: the columns may be what first needs the
     * editor's data, and that finds the collection through this navigator's controller.
     */
    public void encodeBegin(FacesContext context) throws IOException {
        NavControllerBean controller = (NavControllerBean) getNavController();
        INavCollection collection = controller.getNavCollection();
        List columns = collection.getTableColumnDescriptors();
        List<INavNode> selected = controller.getSelectedNodes();
        String clientId = getClientId(context);
        ResponseWriter writer = context.getResponseWriter();
        writer.startElement("table", this);
        writer.writeAttribute("id", clientId, "id");
        writer.writeAttribute("class", "navigator", null);
        if (getAttributes().get("width") != null) {
            writer.writeAttribute("width", getAttributes().get("width"), "width");
        }
        writer.startElement("tr", this);
        writer.startElement("th", this);
        writer.endElement("th");
        for (Iterator column = columns.iterator(); column.hasNext();) {
            writer.startElement("th", this);
            writer.writeText(((INavTableColumnDescriptor) column.next()).getLabel(), null);
            writer.endElement("th");
        }
        writer.endElement("tr");
        try {
            for (Iterator rows = collection.getAllNodes().iterator(); rows.hasNext();) {
                INavNode node = (INavNode) rows.next();
                writer.startElement("tr", this);
                writer.startElement("td", this);
                writer.startElement("input", this);
                writer.writeAttribute("type", "checkbox", null);
                writer.writeAttribute("name", clientId + ":selection", null);
                writer.writeAttribute("value", node.getNodeId().getId(), null);
                if (selected.contains(node)) {
                    writer.writeAttribute("checked", "checked", null);
                }
                // a changed selection is posted, so the tasks' buttons follow it
                writer.writeAttribute("onclick", "this.form.submit()", null);
                writer.endElement("input");
                writer.endElement("td");
                for (Iterator properties = node.getProperties().iterator(); properties.hasNext();) {
                    writer.startElement("td", this);
                    writer.writeText(((INavProperty) properties.next()).getValue(), null);
                    writer.endElement("td");
                }
                writer.endElement("tr");
            }
            writer.endElement("table");
            for (Iterator tasks = collection.getGlobalTasks(controller).iterator(); tasks.hasNext();) {
                INavTask task = (INavTask) tasks.next();
                writer.startElement("input", this);
                writer.writeAttribute("type", "submit", null);
                writer.writeAttribute("name", clientId + ":task:" + task.getId(), null);
                writer.writeAttribute("value", task.getLabel(), null);
                if (!task.isEnabled()) {
                    writer.writeAttribute("disabled", "disabled", null);
                }
                writer.endElement("input");
            }
        } catch (NavException e) {
            throw new FacesException(e);
        }
    }
}
