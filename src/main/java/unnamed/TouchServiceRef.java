package unnamed;

import com.zendevel.homebutton.service.TouchService;

/**
 * Gives the running TouchService to work that is handed only this reference.
 */
public interface TouchServiceRef {
    TouchService getService();
}
