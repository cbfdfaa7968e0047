// Stand-in for the missing host application server: the faktura service other modules call.
package AppServer.interface_logic;

import AppServer.basic.PDAppServerException;
import AppServer.basic.Session;
import AppServer.display_logic.PDMaskInformation;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

public interface InternalFakturaFunctionInterface
{
    FakturaDataHolder getFakturaDataHolder();

    void setReportHolder(FakturaDataHolder holder);

    PDMaskInformation getFakturaDataHolderMask(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;

    void addFakturaFunctionCallback(InternalFakturaFunctionCallbackInterface cb);

    void removeFakturaFunctionCallback(InternalFakturaFunctionCallbackInterface cb);

    void notifyFakturaDataHolderChanged(Session session, Hashtable params, XMLDisplayPluginContainer xmlContainer) throws PDAppServerException;
}
