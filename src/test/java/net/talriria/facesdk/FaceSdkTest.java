/*
 * Tests the Java side of the FaceSdk bindings: FaceException's parsing of status-prefixed messages
 * and OptionalResult's gate on status. It also covers the four ways to build an Image, config
 * errors, the liveness Pipeline and the detect and quality engines. Single calls throw
 * FaceException on failure. Batch calls give one OptionalResult per input in input order, so one
 * bad image does not fail the others. Most images are PNG bytes of TestImages bitmaps, whose face
 * box is known beforehand.
 */
package net.talriria.facesdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.ralvanor.camerakit.TestImages;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class FaceSdkTest {
    /**
     * A 48x32 image with its face from x 16 to 32 and y 8 to 24, the box every detection here
     * expects.
     */
    private static final Bitmap FACE = TestImages.face(48, 32, 16, 8, 32, 24);

    @Test
    public void faceExceptionSplitsStatusAndMessageAtTheFirstSemicolon() {
        // The leading number picks the status, 3 being FACE_NOT_FOUND. Only the first semicolon
        // splits, so the message keeps its own.
        FaceException e = new FaceException("3;no face; look again");
        assertEquals(FaceException.Status.FACE_NOT_FOUND, e.getStatus());
        assertEquals("no face; look again", e.getMessage());
    }

    @Test
    public void optionalResultGivesTheValueOnlyWhenOk() {
        Object value = new Object();
        assertSame(value, new OptionalResult<>(value, new StatusInfo(FaceException.Status.OK, "")).getValue());
        try {
            // getValue on a non-OK result throws a FaceException with that result's status and
            // message instead of returning the value.
            new OptionalResult<>(value, new StatusInfo(FaceException.Status.TOO_MANY_FACES, "two faces")).getValue();
            fail();
        } catch (FaceException e) {
            assertEquals(FaceException.Status.TOO_MANY_FACES, e.getStatus());
            assertEquals("two faces", e.getMessage());
        }
    }

    @Test
    public void imagesFromAFileBytesAndRawPixelsShowTheFace() throws IOException {
        File file = File.createTempFile("face", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            FACE.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        FACE.compress(Bitmap.CompressFormat.JPEG, 100, jpeg);
        // Raw buffers hold 3 bytes per pixel in row order: pixel i sits at x = i % 48, y = i / 48,
        // so i = 50 is (2, 1).
        byte[] rgb = new byte[48 * 32 * 3], bgr = new byte[rgb.length];
        for (int i = 0; i < 48 * 32; i++) {
            int pixel = FACE.getPixel(i % 48, i / 48);
            // The RGB and BGR buffers hold the same pixels with red and blue swapped, so both must
            // give the same box as the file and JPEG images.
            rgb[3 * i] = bgr[3 * i + 2] = (byte) Color.red(pixel);
            rgb[3 * i + 1] = bgr[3 * i + 1] = (byte) Color.green(pixel);
            rgb[3 * i + 2] = bgr[3 * i] = (byte) Color.blue(pixel);
        }
        // try-with-resources closes the engine after the loop; each image is closed by hand once
        // it has been checked.
        try (DetectEngine engine = new DetectEngine("detector", new InitConfig("threads", "1"))) {
            for (Image image : new Image[] {new Image(file.getPath()), new Image(jpeg.toByteArray()),
                    new Image(rgb, 48, 32, ColorEncoding.RGB888.getValue()), new Image(bgr, 48, 32, ColorEncoding.BGR888.getValue())}) {
                BoundingBox box = engine.detectOnlyBoundingBox(image)[0];
                assertArrayEquals(new int[] {16, 8, 32, 24}, new int[] {box.getLeft(), box.getTop(), box.getRight(), box.getBottom()});
                image.close();
            }
        }
    }

    @Test
    public void unreadableImagesAndConfigsThrowTheirStatus() throws IOException {
        String missing = new File(Files.createTempDirectory("images").toFile(), "missing.png").getPath();
        assertStatus(FaceException.Status.FAILED_TO_READ_IMAGE, () -> new Image(missing));
        // Bytes in no image format fail with the same status as a missing file.
        assertStatus(FaceException.Status.FAILED_TO_READ_IMAGE, () -> new Image("not an image".getBytes()));
        assertStatus(FaceException.Status.INVALID_CONFIG, () -> new InitConfig("no such config.json"));
        File other = File.createTempFile("pipeline", ".json");
        Files.write(other.toPath(), "{\"name\": \"OtherPipeline\", \"stages\": []}".getBytes());
        // A config naming another pipeline than the one requested is rejected as INVALID_CONFIG.
        assertStatus(FaceException.Status.INVALID_CONFIG, () -> new Pipeline("ConfigurablePipeline", new InitConfig(other.getPath())));
    }

    @Test
    public void pipelineChecksAnImageABatchTogetherAndEachImageOfAnArray() {
        // The config's name matches the requested pipeline and lists only the liveness stage,
        // which is why the quality result comes back null.
        Pipeline pipeline = new Pipeline("ConfigurablePipeline",
                new InitConfig("{\"name\": \"ConfigurablePipeline\", \"stages\": [\"liveness\"]}"));
        Image face = image(FACE), blank = image(TestImages.blank(40, 30));

        PipelineResult single = pipeline.checkLiveness(face);
        assertTrue(single.getLivenessResult().getProbability() > 0);
        assertNull(single.getQualityResult());
        // A batch of two copies of the face scores the same as the single image, within 1e-4.
        assertEquals(single.getLivenessResult().getScore(),
                pipeline.checkLiveness(new ImageBatch(new Image[] {face, face}), new Meta()).getLivenessResult().getScore(), 1e-4f);
        // A batch is checked as one, so a single faceless image fails the whole call with
        // FACE_NOT_FOUND.
        assertStatus(FaceException.Status.FACE_NOT_FOUND, () -> pipeline.checkLiveness(new ImageBatch(new Image[] {face, blank})));

        // checkLivenessBatch instead checks each image on its own: slot 0 equals the single score
        // exactly and slot 1 holds the failure.
        OptionalResult<PipelineResult>[] results = pipeline.checkLivenessBatch(new Image[] {face, blank});
        assertEquals(single.getLivenessResult().getScore(), results[0].getValue().getLivenessResult().getScore(), 0);
        assertEquals(FaceException.Status.FACE_NOT_FOUND, results[1].getStatus().getCode());
        assertFalse(results[1].ok());
    }

    @Test
    public void detectAndQualityEnginesReportTheFaceAndFailEachSlotApart() {
        DetectEngine detector = new DetectEngine("detector", new InitConfig("threads", "1"));
        QualityEngine quality = new QualityEngine("quality", new InitConfig("threads", "1"));
        Image face = image(FACE), blank = image(TestImages.blank(40, 30));

        BoundingBox box = detector.detect(face).getFaces()[0].getBoundingBox();
        assertEquals(16, box.getLeft());
        assertEquals(24, box.getBottom());
        // Order is kept: the blank image's failure is in slot 0 and the face's result is in slot
        // 1.
        OptionalResult<DetectionResult>[] found = detector.detectBatch(new Image[] {blank, face});
        assertEquals(FaceException.Status.FACE_NOT_FOUND, found[0].getStatus().getCode());
        assertTrue(found[1].ok());
        assertFalse(detector.detectOnlyBoundingBoxBatch(new Image[] {blank})[0].ok());

        QualityResult good = quality.checkQuality(face);
        // The clear face scores above 0.3 and is classed true.
        assertTrue(good.getScore() > 0.3f && good.isClass_());
        Bitmap faint = TestImages.blank(40, 30);
        // One faint pixel still counts as a face, since getValue returns rather than throws, but
        // it is not classed true.
        faint.setPixel(20, 15, Color.rgb(130, 110, 160));
        assertFalse(quality.checkQualityBatch(new Image[] {image(faint)})[0].getValue().isClass_());
    }

    /**
     * PNG is lossless, so decoding gives back the exact pixels and the face box stays exact.
     */
    private static Image image(Bitmap bitmap) {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        return new Image(png.toByteArray());
    }

    /**
     * Passes only if the call throws a FaceException with this status. fail() throws an
     * AssertionError, which the catch does not take, so a call that returns normally still fails
     * the test.
     */
    private static void assertStatus(FaceException.Status status, Runnable call) {
        try {
            call.run();
            fail("expected " + status);
        } catch (FaceException e) {
            assertEquals(status, e.getStatus());
        }
    }
}
