// Stand-in for the missing host application server: resolves the storage module for a session.
// Its client masks wait for the user to pick or enter a client (the start's "client" command).
package AppServer.factories;

import AppServer.basic.PDAppServerException;
import AppServer.basic.Session;
import AppServer.business_logic.Application;
import AppServer.business_logic.CommunicationInterfaceApplication;
import AppServer.display_logic.XMLDisplayPluginContainer;
import AppServer.interface_logic.InternalStorageCallBackInterface;
import AppServer.interface_logic.InternalStorageInterface;

import java.util.Hashtable;

public class InternalStorageDataProviderFactory
{
    /** The callback of the client mask that waits for a client, and whether it is the search mask. */
    public static InternalStorageCallBackInterface waitingClientCallback = null;
    public static boolean waitingClientSearch = false;

    private final Application application;

    public InternalStorageDataProviderFactory(Application app, Session s, Hashtable p, XMLDisplayPluginContainer c)
    {
        this.application = app;
    }

    public InternalStorageInterface getInternalStorageInterface(Session s, Hashtable p, XMLDisplayPluginContainer c)
    {
        return new InternalStorageInterface(application);
    }

    public void showClientDetailInformationMask(String ownerInstance, InternalStorageCallBackInterface cb,
                                                CommunicationInterfaceApplication.CLIENT_INFO client, Session s, Hashtable p,
                                                XMLDisplayPluginContainer c)
    {
        waitClient(cb, false, c);
    }

    public void showClientSearchMask(String ownerInstance, InternalStorageCallBackInterface cb, Session s, Hashtable p,
                                     XMLDisplayPluginContainer c)
    {
        waitClient(cb, true, c);
    }

    private static void waitClient(InternalStorageCallBackInterface cb, boolean search, XMLDisplayPluginContainer c)
    {
        waitingClientCallback = cb;
        waitingClientSearch = search;
        c.insertValue("<clientmask kind=\"" + (search ? "search" : "new") + "\"/>");
    }

    /** The user picks (search mask) or enters (new-client mask) that client in the waiting mask. */
    public static void clientEntered(CommunicationInterfaceApplication.CLIENT_INFO client, Application app, Session s, Hashtable p,
                                     XMLDisplayPluginContainer c) throws PDAppServerException
    {
        if (waitingClientCallback == null)
            throw new PDAppServerException("no client mask is open");
        InternalStorageCallBackInterface cb = waitingClientCallback;
        waitingClientCallback = null;
        app.setClientInformation(client, s, p, c);
        if (waitingClientSearch)
            cb.onClientSelected(s, p, c);
        else
            cb.onSaveResultSuccess(s, p, c);
    }
}
