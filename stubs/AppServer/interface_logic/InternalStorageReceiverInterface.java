// Stand-in for the missing host application server: a module whose documents the storage module stores and hands back.
package AppServer.interface_logic;

import AppServer.basic.PDAppServerException;
import AppServer.basic.Session;
import AppServer.business_logic.Application;
import AppServer.business_logic.CommunicationInterfaceApplication;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

public interface InternalStorageReceiverInterface
{
    String getStorageTypeDescription(int storageType);

    int[] getSupportedStorageTypes();

    boolean notifyOfNewStorageInformation(Session session) throws PDAppServerException;

    void setStorageInformation(CommunicationInterfaceApplication.STORAGE_INFO storageInfo, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

    void showSavedStorageInformation(Application.DOCUMENT doc, CommunicationInterfaceApplication.CLIENT_INFO clientInfo,
                                     CommunicationInterfaceApplication.STORAGE_INFO storageInfo, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;
}
