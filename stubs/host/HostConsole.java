// Stand-in for the missing host application server: the start. It plays the host and the thin
// client: it creates the application and a session, registers the faktura module (and the bare
// modules named in the settings), reads one command a line and prints the container after each.
package host;

import AppServer.basic.FileManager;
import AppServer.basic.PDAppServerXMLControl;
import AppServer.basic.Session;
import AppServer.business_logic.Application;
import AppServer.business_logic.CommunicationInterfaceApplication;
import AppServer.business_logic.ModuleApplication;
import AppServer.display_logic.PDMaskEquivalent;
import AppServer.display_logic.PDMaskInformation;
import AppServer.display_logic.XMLDisplayPluginContainer;
import AppServer.factories.InternalStorageDataProviderFactory;
import AppServer.interface_logic.ConfigurationInfo;
import AppServer.interface_logic.Currency;
import AppServer.interface_logic.InternalConfigurationInfoProviderInterface;
import AppServer.interface_logic.InternalCurrencyProviderInterface;
import AppServer.interface_logic.InternalDocumentReceiverInterface;
import AppServer.interface_logic.InternalFakturaFunctionInterface;
import AppServer.interface_logic.InternalMaskInterface;
import AppServer.interface_logic.InternalRepairTimeSenderInterface;
import AppServer.interface_logic.InternalStorageReceiverInterface;

import gallelor.application.FakturaModuleApplication;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;
import java.util.Properties;

import wuerth_auto.application.WuerthAutoApplication;

public class HostConsole
{
    public final WuerthAutoApplication application = new WuerthAutoApplication();
    public final Session session;
    private Application.DOCUMENT document = null;

    public HostConsole(Properties settings) throws Exception
    {
        CommunicationInterfaceApplication.supportedFunctions = 0;
        for (String function : settings.getProperty("transmit_functions", "").split(","))
            if (!function.isBlank())
                CommunicationInterfaceApplication.supportedFunctions |= Integer.parseInt(function.trim());
        CommunicationInterfaceApplication.reachable = Boolean.parseBoolean(settings.getProperty("dealer_reachable", "true"));
        CommunicationInterfaceApplication.labourInfos = null;
        CommunicationInterfaceApplication.partInfos = null;
        CommunicationInterfaceApplication.repairTimeInfo = null;
        InternalStorageDataProviderFactory.waitingClientCallback = null;
        session = new Session(application, "1", Integer.parseInt(settings.getProperty("permission_code", "1")));
        session.addParam("fileManager", new FileManager());
        for (String key : settings.stringPropertyNames())
            if (key.startsWith("session."))
                session.addParam(key.substring(8), settings.getProperty(key));
        application.registerModuleApplication(new FakturaModuleApplication());
        for (String name : settings.getProperty("modules", "").split(","))
            if (!name.isBlank())
                application.registerModuleApplication(bareModule(name.trim()));
    }

    /** Another module of the host, with no functions of its own. */
    private static ModuleApplication bareModule(String name)
    {
        return new ModuleApplication()
        {
            public String getModuleAppString() { return name; }
            public String getVersionString() { return "stand-in"; }
            public String[] getModuleFunctions() { return new String[0]; }
            public String[][] getConfigurationMask(Session session) { return new String[0][]; }
        };
    }

    /** Runs one command and returns the container it filled, or the error. */
    public String run(String line)
    {
        XMLDisplayPluginContainer c = new XMLDisplayPluginContainer();
        try
        {
            execute(line.trim(), new Hashtable<>(), c);
            return c.toString();
        }
        catch (Exception e)
        {
            return c + "\nerror: " + e;
        }
    }

    private void execute(String line, Hashtable<Object, Object> p, XMLDisplayPluginContainer c) throws Exception
    {
        String[] w = line.split(" ", 4);
        String rest = line.indexOf(' ') < 0 ? "" : line.substring(line.indexOf(' ') + 1);
        switch (w[0])
        {
            case "functions":
                for (ModuleApplication m : application.getModules())
                {
                    StringBuilder sb = new StringBuilder("<module name=\"" + m.getModuleAppString() + "\" version=\"" + m.getVersionString() + "\">");
                    for (String f : m.getModuleFunctions())
                        sb.append("<function name=\"").append(f).append("\" dataAvailable=\"")
                          .append(m instanceof InternalRepairTimeSenderInterface && ((InternalRepairTimeSenderInterface) m).dataAvailable(session, f))
                          .append("\"/>");
                    c.insertValue(sb.append("</module>").toString());
                }
                break;
            case "function":
                for (ModuleApplication m : application.getModules())
                    if (Arrays.asList(m.getModuleFunctions()).contains(rest) && m instanceof InternalFakturaFunctionInterface)
                    {
                        PDMaskInformation info = ((InternalFakturaFunctionInterface) m).getFakturaDataHolderMask(session, p, c);
                        open(info.getMaskInstance(info.getInstanceName(), session, p, c), p, c);
                    }
                break;
            case "config":
                List<Object[]> entries = new ArrayList<>();
                for (ModuleApplication m : application.getModules())
                    if (m instanceof InternalConfigurationInfoProviderInterface)
                    {
                        ConfigurationInfo[] infos = ((InternalConfigurationInfoProviderInterface) m).getConfigurationInfos(session, p, c);
                        for (int i = 0; i < infos.length; i++)
                            entries.add(new Object[] {infos[i], m.getConfigurationMask(session)[i][2]});
                    }
                if (rest.isEmpty())
                    for (int i = 0; i < entries.size(); i++)
                        c.insertValue("<entry number=\"" + (i + 1) + "\" parent=\"" + ((ConfigurationInfo) entries.get(i)[0]).parentLabel + "\">"
                                      + ((ConfigurationInfo) entries.get(i)[0]).label + "</entry>");
                else
                {
                    Object[] entry = entries.get(Integer.parseInt(rest) - 1);
                    open(((ConfigurationInfo) entry[0]).getMaskInfo(session, p, c).getMaskInstance((String) entry[1], session, p, c), p, c);
                }
                break;
            case "open":
                PDMaskEquivalent mask = application.getMask(session, w[1], w[2]);
                for (String param : line.split(" ").length > 3 ? line.split(" ", 4)[3].split(" ") : new String[0])
                    mask.addMaskParam(param.substring(0, param.indexOf('=')), param.substring(param.indexOf('=') + 1));
                open(mask, p, c);
                break;
            case "set":
                PDAppServerXMLControl control = openMask(w[1]).getControl(w[2]);
                if (control == null)
                    throw new IllegalArgumentException("no control " + w[2]);
                control.setValue(w.length > 3 ? w[3].replace("\\n", "\n") : "");
                break;
            case "call":
                application.callback(w[1] + "." + w[2], session, p, c);
                break;
            case "answer":
                application.answerDialog(Integer.parseInt(rest), session, p, c);
                break;
            case "client":
                String[] f = Arrays.copyOf(rest.split(";", -1), 10);
                CommunicationInterfaceApplication.CLIENT_INFO client = new CommunicationInterfaceApplication.CLIENT_INFO();
                client.NR = f[0]; client.TITLE = f[1]; client.NAME1 = f[2]; client.NAME2 = f[3]; client.STREET = f[4];
                client.CITYCODE = f[5]; client.CITY = f[6]; client.TEL1 = f[7]; client.FAX1 = f[8]; client.EMAIL1 = f[9];
                InternalStorageDataProviderFactory.clientEntered(client, application, session, p, c);
                break;
            case "vehicle":
                String[] v = rest.split(";");
                Application.MODEL model = new Application.MODEL(v[0], v.length > 1 ? v[1] : "");
                document = new Application.DOCUMENT(model);
                for (int i = 2; i < v.length; i++)
                    model.addSelectedProperty(application.new PROPERTY(document, 1, v[i].substring(0, v[i].indexOf('=')), v[i].substring(v[i].indexOf('=') + 1)));
                for (PDMaskEquivalent open : new ArrayList<>(session.masks.values()))
                    if (open instanceof InternalDocumentReceiverInterface)
                        ((InternalDocumentReceiverInterface) open).setDocument(document, session, p, c);
                c.insertValue("<vehicle>" + PDAppServerXMLControl.escape(rest) + "</vehicle>");
                break;
            case "documents":
                for (int i = 0; i < application.storedDocuments.size(); i++)
                {
                    Object[] d = application.storedDocuments.get(i);
                    CommunicationInterfaceApplication.CLIENT_INFO owner = (CommunicationInterfaceApplication.CLIENT_INFO) d[1];
                    c.insertValue("<document number=\"" + (i + 1) + "\" type=\"" + ((CommunicationInterfaceApplication.STORAGE_INFO) d[0]).DATA_TYPE
                                  + "\" description=\"" + describe((CommunicationInterfaceApplication.STORAGE_INFO) d[0]) + "\" client=\""
                                  + PDAppServerXMLControl.escape(owner == null ? "" : owner.NR + " " + owner.NAME1) + "\"/>");
                }
                break;
            case "load":
            case "print":
                Object[] d = application.storedDocuments.get(Integer.parseInt(rest) - 1);
                CommunicationInterfaceApplication.STORAGE_INFO info = (CommunicationInterfaceApplication.STORAGE_INFO) d[0];
                CommunicationInterfaceApplication.CLIENT_INFO owner = (CommunicationInterfaceApplication.CLIENT_INFO) d[1];
                if ("load".equals(w[0]))
                {
                    application.setClientInformation(owner, session, p, c);
                    application.setStorageInformation(info);
                }
                for (InternalStorageReceiverInterface r : receivers(info))
                    if ("print".equals(w[0]))
                        r.showSavedStorageInformation((Application.DOCUMENT) d[2], owner, info, session, p, c);
                    else if (r.notifyOfNewStorageInformation(session))
                        r.setStorageInformation(info, session, p, c);
                break;
            case "currencies":
                for (ModuleApplication m : application.getModules())
                    if (m instanceof InternalCurrencyProviderInterface)
                    {
                        for (Currency currency : ((InternalCurrencyProviderInterface) m).getCurrencies(session, p, c))
                            c.insertValue("<currency>" + PDAppServerXMLControl.escape(currency.toString()) + "</currency>");
                        c.insertValue("<defaultcurrency>" + ((InternalCurrencyProviderInterface) m).getDefaultCurrency(session, p, c) + "</defaultcurrency>");
                    }
                break;
            case "repairtimes":
                CommunicationInterfaceApplication.REPAIR_TIME_INFO rti = application.getRepairTimeInformation(session, p, c);
                StringBuilder sb = new StringBuilder("<repairtimes>");
                if (rti != null)
                    for (CommunicationInterfaceApplication.REPAIR_TIME_INFO.REPAIR_TIME_ENTRY e : rti.entries)
                        sb.append("<entry type=\"").append(e.TYPE).append("\" desc=\"").append(PDAppServerXMLControl.escape(e.DESC))
                          .append("\" price=\"").append(e.PRICE).append("\"/>");
                c.insertValue(sb.append(rti == null ? "none" : "").append("</repairtimes>").toString());
                break;
            default:
                throw new IllegalArgumentException("unknown command " + w[0]);
        }
    }

    private PDMaskEquivalent openMask(String instance)
    {
        PDMaskEquivalent mask = session.masks.get(instance);
        if (mask == null)
            throw new IllegalArgumentException("no open mask " + instance);
        return mask;
    }

    private void open(PDMaskEquivalent mask, Hashtable<Object, Object> p, XMLDisplayPluginContainer c) throws Exception
    {
        if (mask instanceof InternalDocumentReceiverInterface && document != null)
            ((InternalDocumentReceiverInterface) mask).setDocument(document, session, p, c);
        if (mask instanceof InternalMaskInterface)
            ((InternalMaskInterface) mask).setInternalMaskCallBackInterface((s, params, container) -> application.closeMask(mask, s, params, container),
                                                                          session, p, c);
        mask.show(session, p, c);
    }

    private List<InternalStorageReceiverInterface> receivers(CommunicationInterfaceApplication.STORAGE_INFO info)
    {
        List<InternalStorageReceiverInterface> result = new ArrayList<>();
        for (ModuleApplication m : application.getModules())
            if (m instanceof InternalStorageReceiverInterface
                && Arrays.stream(((InternalStorageReceiverInterface) m).getSupportedStorageTypes()).anyMatch(t -> t == info.DATA_TYPE))
                result.add((InternalStorageReceiverInterface) m);
        return result;
    }

    private String describe(CommunicationInterfaceApplication.STORAGE_INFO info)
    {
        List<InternalStorageReceiverInterface> r = receivers(info);
        return r.isEmpty() ? "" : PDAppServerXMLControl.escape(r.get(0).getStorageTypeDescription(info.DATA_TYPE));
    }

    /** Usage: HostConsole [--settings FILE] [COMMAND_FILE]; without a command file it reads standard input. */
    public static void main(String[] args) throws Exception
    {
        String settingsFile = "stubs/host.properties";
        String commands = null;
        for (int i = 0; i < args.length; i++)
            if ("--settings".equals(args[i]))
                settingsFile = args[++i];
            else
                commands = args[i];
        Properties settings = new Properties();
        try (Reader in = new InputStreamReader(new FileInputStream(settingsFile), StandardCharsets.UTF_8))
        {
            settings.load(in);
        }
        HostConsole host = new HostConsole(settings);
        try (BufferedReader in = new BufferedReader(commands == null ? new InputStreamReader(System.in, StandardCharsets.UTF_8)
                                                                     : new InputStreamReader(new FileInputStream(commands), StandardCharsets.UTF_8)))
        {
            for (String line; (line = in.readLine()) != null; )
                if (!line.isBlank() && !line.startsWith("#"))
                {
                    System.out.println("> " + line);
                    System.out.println(host.run(line));
                }
        }
    }
}
