// Stand-in for the missing host application server: a listener on changes of the faktura data holder.
package AppServer.interface_logic;

import AppServer.basic.PDAppServerException;
import AppServer.basic.Session;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

public interface InternalFakturaFunctionCallbackInterface
{
    void onFakturaDataHolderChanged(FakturaDataHolder dataHolder, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

    void onFakturaDataHolderRecalculate(FakturaDataHolder dataHolder, String type, Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

    void closeFakturaDataHolderMask(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;
}
