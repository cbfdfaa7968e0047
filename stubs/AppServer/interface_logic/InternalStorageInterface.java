// Stand-in for the missing host application server: the storage module's save function. It keeps
// the saved STORAGE_INFO with its client and document, makes it the current storage info and
// reports success. A STORAGE_INFO already stored is updated in place.
package AppServer.interface_logic;

import AppServer.basic.PDAppServerException;
import AppServer.basic.Session;
import AppServer.business_logic.Application;
import AppServer.business_logic.CommunicationInterfaceApplication;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

public class InternalStorageInterface
{
    private final Application application;

    public InternalStorageInterface(Application application)
    {
        this.application = application;
    }

    public void saveInformation(String legacyInstanceName, Application.DOCUMENT doc, CommunicationInterfaceApplication.CLIENT_INFO client,
                                CommunicationInterfaceApplication.STORAGE_INFO info, InternalStorageCallBackInterface cb, Session s,
                                Hashtable p, XMLDisplayPluginContainer c) throws PDAppServerException
    {
        Object[] stored = null;
        for (Object[] document : application.storedDocuments)
            if (document[0] == info)
                stored = document;
        if (stored == null)
        {
            stored = new Object[] {info, client, doc};
            application.storedDocuments.add(stored);
        }
        stored[1] = client;
        stored[2] = doc;
        application.setStorageInformation(info);
        c.insertValue("<stored number=\"" + (application.storedDocuments.indexOf(stored) + 1) + "\" type=\"" + info.DATA_TYPE + "\"/>");
        cb.onSaveResultSuccess(s, p, c);
    }
}
