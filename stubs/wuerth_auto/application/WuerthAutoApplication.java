// Stand-in for the missing host application server: the concrete host application with its
// yes/no and question dialogs.
package wuerth_auto.application;

import AppServer.basic.Session;
import AppServer.business_logic.Application;
import AppServer.display_logic.PDMaskEquivalent;
import AppServer.display_logic.XMLDisplayPluginContainer;

import java.util.Hashtable;

import wow.basic.dialog.Button;

public class WuerthAutoApplication extends Application
{
    /** Asks yes (slot 4) or no (slot 3); the callback runs only on yes. */
    public void callYesNoDialog(String message, String callback, String extra, Session s, Hashtable p, XMLDisplayPluginContainer c)
    {
        openDialog("", message, new Button[] {null, null, null, new Button(getLabel("#NO#")), new Button(getLabel("#YES#"))}, callback, 4, c);
    }

    /** Closes the mask's open dialog or, when it has none, the mask itself. */
    public void closeQuestionMaskDialog(PDMaskEquivalent mask, Session s, Hashtable p, XMLDisplayPluginContainer c)
    {
        if (!closeDialogOf(mask.getInstance()))
            closeMask(mask, s, p, c);
    }
}
