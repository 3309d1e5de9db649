/*
 * Checks that palettes survive a round trip: a palette built from a bundled photo is encoded,
 * decoded again by the same decoder and compared, then passed through PaletteTarget to a callback.
 * A second test feeds bytes that are neither an image nor a stored palette and expects an
 * IOException.
 */
package com.mivorio.dev660614.app728090;

import android.support.v7.graphics.Palette;

import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.load.resource.bitmap.StreamBitmapDecoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class PaletteCodecTest {
    /**
     * The one decoder takes either kind of stream, since the test reads both an image and the
     * encoder's output with it.
     */
    private final PaletteBitmapDecoder decoder = new PaletteBitmapDecoder(new SerializedPaletteDecoder(),
            new StreamBitmapDecoder(RuntimeEnvironment.getApplication()));

    @Test
    public void paletteFromImageIsStoredReadBackAndHandedOn() throws Exception {
        byte[] image = GalleryGridTest.readAsset("Gallery121516/gallery_728090_660614_121516/photo_01.jpg");
        // 64 by 64 is the requested size, and get unwraps the Palette from the returned resource.
        Palette made = decoder.decode(new ByteArrayInputStream(image), 64, 64).get();
        assertFalse(made.getSwatches().isEmpty());

        ByteArrayOutputStream stored = new ByteArrayOutputStream();
        // encode must report true, or the stored bytes would be empty or partial.
        assertTrue(new PaletteEncoder(new SerializedPaletteEncoder()).encode(new SimpleResource<>(made), stored));
        Palette read = decoder.decode(new ByteArrayInputStream(stored.toByteArray()), 64, 64).get();
        assertEquals(made.getSwatches(), read.getSwatches());
        assertEquals(made.getTargets(), read.getTargets());
        // Equal swatch lists alone would not show that targets resolve the same way, so the FOURTH
        // target's swatch is compared too.
        assertEquals(made.getSwatchForTarget(PaletteTargets.FOURTH), read.getSwatchForTarget(PaletteTargets.FOURTH));

        Palette[] handed = new Palette[1];
        // The transition argument is null because only the callback's delivery is under test.
        new PaletteTarget(palette -> handed[0] = palette).onResourceReady(read, null);
        assertSame(read, handed[0]);
    }

    @Test
    public void streamThatIsNeitherImageNorPaletteFails() {
        try {
            // Four bytes match neither a palette nor an image header, so decode must throw before
            // fail is reached.
            decoder.decode(new ByteArrayInputStream(new byte[] {0, 1, 2, 3}), 64, 64);
            fail();
        } catch (IOException expected) {
        }
    }
}
