// Stand-in for the missing host application server: the host application. It keeps the
// registered modules, the module's texts and data-source definition, the configuration, the open
// masks of each session, the dialog waiting for an answer, the current client, the stored
// documents of the storage module and the selected vehicle.
package AppServer.business_logic;

import AppServer.basic.PDAppServerException;
import AppServer.basic.PDAppServerList;
import AppServer.basic.PDAppServerRAMList;
import AppServer.basic.PDAppServerRecord;
import AppServer.basic.PDAppServerTable;
import AppServer.basic.PDAppServerXMLControl;
import AppServer.basic.Session;
import AppServer.display_logic.PDMaskEquivalent;
import AppServer.display_logic.XMLDisplayPluginContainer;
import AppServer.interface_logic.InternalRepairTimeReceiverInterface;
import AppServer.interface_logic.InternalRepairTimeSenderInterface;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

import wow.basic.dialog.Button;
import wow.basic.dialog.InputResult;

public class Application
{
    private final Map<String, ModuleApplication> modules = new LinkedHashMap<>();
    private final Properties texts = new Properties();
    private final Properties datasources = new Properties();
    private final Map<String, PDAppServerTable> tables = new HashMap<>();
    private final Hashtable<String, String> configuration = new Hashtable<>();
    private String dialogCallback = null;
    private String dialogOwner = null;
    private Button[] dialogButtons = null;
    private int dialogOnlySlot = -1;
    private InputResult dialogResult = null;
    private CommunicationInterfaceApplication.CLIENT_INFO clientInfo = null;
    private CommunicationInterfaceApplication.STORAGE_INFO storageInfo = null;
    /** The storage module's documents: each entry holds the STORAGE_INFO, its CLIENT_INFO and DOCUMENT. */
    public final List<Object[]> storedDocuments = new ArrayList<>();

    /** Registers a module under its name and loads its texts and data sources, when it ships them. */
    public void registerModuleApplication(ModuleApplication module) throws IOException
    {
        module.application = this;
        modules.put(module.getModuleAppString(), module);
        load(texts, "/" + module.getModuleAppString() + "/texts.properties");
        load(datasources, "/" + module.getModuleAppString() + "/datasources.properties");
    }

    private static void load(Properties properties, String resource) throws IOException
    {
        try (InputStream in = Application.class.getResourceAsStream(resource))
        {
            if (in != null)
                properties.load(new java.io.InputStreamReader(in, "UTF-8"));
        }
    }

    public Collection<ModuleApplication> getModules()
    {
        return modules.values();
    }

    public ModuleApplication getRegisteredModuleApplication(String moduleName)
    {
        return modules.get(moduleName);
    }

    /** A stored table ("table:NAME" in the definition) or, for any other name, a RAM list. */
    public Object createDatasource(Session session, String name)
    {
        String definition = datasources.getProperty(name, "ram");
        if (!definition.startsWith("table:"))
            return new PDAppServerRAMList(name, session);
        String table = definition.substring(6);
        PDAppServerTable t = tables.computeIfAbsent(table, n -> new PDAppServerTable(datasources.getProperty("table." + n).split(",")));
        return name.endsWith("Record") ? new PDAppServerRecord(t) : new PDAppServerList(name, session, t);
    }

    public PDMaskEquivalent getMask(Session s, String maskClassName, String instanceName) throws PDAppServerException
    {
        PDMaskEquivalent mask = s.masks.get(instanceName);
        if (mask != null)
            return mask;
        try
        {
            mask = (PDMaskEquivalent) Class.forName(maskClassName).getConstructor(Session.class, String.class).newInstance(s, instanceName);
        }
        catch (InvocationTargetException e)
        {
            throw e.getCause() instanceof PDAppServerException ? (PDAppServerException) e.getCause()
                                                                : new PDAppServerException(e.getCause().toString());
        }
        catch (ReflectiveOperationException e)
        {
            throw new PDAppServerException("no mask " + maskClassName + ": " + e);
        }
        mask.application = this;
        s.masks.put(instanceName, mask);
        return mask;
    }

    public void closeMask(PDMaskEquivalent mask, Session s, Hashtable p, XMLDisplayPluginContainer c)
    {
        if (s.masks.remove(mask.getInstance(), mask))
        {
            mask.dispose(s, p, c);
            c.insertValue("<closed instance=\"" + mask.getInstance() + "\"/>");
        }
    }

    /**
     * Calls "instance.method" (a public method taking Session, Hashtable, XMLDisplayPluginContainer)
     * on that open mask. The instance "host" stands for the host itself: it writes out the params.
     */
    public void callback(String callback, Session s, Hashtable p, XMLDisplayPluginContainer c) throws PDAppServerException
    {
        int dot = callback.lastIndexOf('.');
        String instance = callback.substring(0, Math.max(dot, 0));
        String method = callback.substring(dot + 1);
        if ("host".equals(instance))
        {
            c.insertValue("<callback name=\"" + method + "\">" + PDAppServerXMLControl.escape(new TreeMap<Object, Object>(p).toString()) + "</callback>");
            return;
        }
        PDMaskEquivalent mask = s.masks.get(instance);
        if (mask == null)
            throw new PDAppServerException("no open mask " + instance);
        try
        {
            mask.getClass().getMethod(method, Session.class, Hashtable.class, XMLDisplayPluginContainer.class).invoke(mask, s, p, c);
        }
        catch (InvocationTargetException e)
        {
            if (e.getCause() instanceof PDAppServerException)
                throw (PDAppServerException) e.getCause();
            if (e.getCause() instanceof RuntimeException)
                throw (RuntimeException) e.getCause();
            throw new PDAppServerException(e.getCause().toString());
        }
        catch (ReflectiveOperationException e)
        {
            throw new PDAppServerException("no handler " + callback);
        }
    }

    /** "#key#" labels; an unknown key comes back as the key. */
    public String getLabel(String key)
    {
        return texts.getProperty("label." + key.replace("#", ""), key);
    }

    public String getMessage(int id)
    {
        return texts.getProperty("msg." + id, "#" + id);
    }

    public String getConfigurationParameter(Session s, String key)
    {
        return configuration.getOrDefault(key, "");
    }

    public String getConfigurationParameter(Session s, String key, String defaultValue)
    {
        return configuration.getOrDefault(key, defaultValue);
    }

    public void setConfigurationParameter(Session s, String key, String value)
    {
        configuration.put(key, value);
    }

    public void sendMessage(String instance, String text, Session s, Hashtable p, XMLDisplayPluginContainer c)
    {
        c.insertValue("<message from=\"" + instance + "\">" + PDAppServerXMLControl.escape(text) + "</message>");
    }

    public void showMaskDialog(String instance, boolean b1, boolean b2, String html, Button slot0, Button slot1, Button slot2, Button slot3,
                               Button slot4, String callback, Session s, Hashtable p, XMLDisplayPluginContainer c)
    {
        openDialog(instance, html, new Button[] {slot0, slot1, slot2, slot3, slot4}, callback, -1, c);
    }

    /** Waits for the user's answer; with onlySlot set, the callback runs only for that slot. */
    protected void openDialog(String instance, String text, Button[] buttons, String callback, int onlySlot, XMLDisplayPluginContainer c)
    {
        dialogOwner = instance;
        dialogButtons = buttons;
        dialogCallback = callback;
        dialogOnlySlot = onlySlot;
        StringBuilder sb = new StringBuilder("<dialog from=\"" + instance + "\">" + PDAppServerXMLControl.escape(text));
        for (int i = 0; i < buttons.length; i++)
            if (buttons[i] != null)
                sb.append("<button slot=\"").append(i).append("\">").append(PDAppServerXMLControl.escape(buttons[i].caption)).append("</button>");
        c.insertValue(sb.append("</dialog>").toString());
    }

    /** The user presses the button in that slot of the open dialog. */
    public void answerDialog(int slot, Session s, Hashtable p, XMLDisplayPluginContainer c) throws PDAppServerException
    {
        if (dialogButtons == null || slot < 0 || slot >= dialogButtons.length || dialogButtons[slot] == null)
            throw new PDAppServerException("no dialog button in slot " + slot);
        String callback = dialogCallback;
        boolean call = dialogOnlySlot < 0 || dialogOnlySlot == slot;
        closeDialog();
        dialogResult = new InputResult(slot);
        if (call)
            callback(callback, s, p, c);
    }

    protected boolean closeDialogOf(String instance)
    {
        if (dialogButtons == null || !instance.equals(dialogOwner))
            return false;
        closeDialog();
        return true;
    }

    private void closeDialog()
    {
        dialogButtons = null;
        dialogCallback = null;
        dialogOwner = null;
    }

    public InputResult getDialogInputResult()
    {
        return dialogResult;
    }

    public CommunicationInterfaceApplication.CLIENT_INFO getClientInformation(Session s, Hashtable p, XMLDisplayPluginContainer c)
    {
        return clientInfo;
    }

    public void setClientInformation(CommunicationInterfaceApplication.CLIENT_INFO ci, Session s, Hashtable p, XMLDisplayPluginContainer c)
    {
        clientInfo = ci;
    }

    public CommunicationInterfaceApplication.REPAIR_TIME_INFO getRepairTimeInformation(Session s, Hashtable p, XMLDisplayPluginContainer c)
        throws PDAppServerException
    {
        for (ModuleApplication module : modules.values())
            if (module instanceof InternalRepairTimeSenderInterface)
            {
                CommunicationInterfaceApplication.REPAIR_TIME_INFO info = ((InternalRepairTimeSenderInterface) module).getRepairTimeInformation(s);
                if (info != null)
                    return info;
            }
        return null;
    }

    public void setRepairTimeInformation(CommunicationInterfaceApplication.REPAIR_TIME_INFO rti, Session s, Hashtable p,
                                         XMLDisplayPluginContainer c) throws PDAppServerException
    {
        for (ModuleApplication module : modules.values())
            if (module instanceof InternalRepairTimeReceiverInterface
                && ((InternalRepairTimeReceiverInterface) module).notifyOfNewRepairTimeInformation(s))
                ((InternalRepairTimeReceiverInterface) module).setRepairTimeInformation(rti, s, p, c);
    }

    public CommunicationInterfaceApplication.STORAGE_INFO getStorageInformation(Session s, Hashtable p, XMLDisplayPluginContainer c)
    {
        return storageInfo;
    }

    public void setStorageInformation(CommunicationInterfaceApplication.STORAGE_INFO info)
    {
        storageInfo = info;
    }

    /** A vehicle document: the selected system and its model. */
    public static class DOCUMENT
    {
        private final SYSTEM system;

        public DOCUMENT(MODEL model)
        {
            system = new SYSTEM(model);
        }

        public SYSTEM getSystem()
        {
            return system;
        }
    }

    public static class SYSTEM
    {
        private final MODEL model;

        SYSTEM(MODEL model)
        {
            this.model = model;
        }

        public MODEL getModel()
        {
            return model;
        }
    }

    public static class MODEL
    {
        private final String manufacturer;
        private final String name;
        private final Map<String, String> properties = new HashMap<>();

        public MODEL(String manufacturer, String name)
        {
            this.manufacturer = manufacturer;
            this.name = name;
        }

        public void addSelectedProperty(PROPERTY p)
        {
            properties.put(p.name, p.value);
        }

        public String getSelectedProperty(String name, String defaultValue)
        {
            return properties.getOrDefault(name, defaultValue);
        }

        public String getManufacturerName()
        {
            return manufacturer;
        }

        public String getName()
        {
            return name;
        }
    }

    public class PROPERTY
    {
        final String name;
        final String value;

        public PROPERTY(DOCUMENT doc, int type, String name, String value)
        {
            this.name = name;
            this.value = value;
        }
    }
}
