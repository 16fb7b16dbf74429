package netapp.sumo.toolkit.util;

import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.net.URL;

/**
 * Loads the resources that ship beside the classes.
 */
public class SumoResource {
    /**
     * Does not allow instances to be created.
     */
    private SumoResource() {
    }

    /**
     * @return the image of that name beside the class, or a blank one when there is none.
     */
    public static Image loadImage(Class c, String name) {
        URL url = c.getResource(name);
        if (url == null) {
            return new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB);
        }
        return Toolkit.getDefaultToolkit().getImage(url);
    }
}
