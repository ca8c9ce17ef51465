// Part of the server stand-in (stubs/server): the file service on port 7234. Wallpapers come from
// the images in data/backgrounds (thumbnails are scaled from them on request, downloads are
// counted); head images are stored on upload/ and served as files/customer<name>.
package stubs.server;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

final class FileService implements StandInServer.Endpoint {
    static final int THUMBNAIL_WIDTH = 120;
    private static final String BACKGROUND = "/v1/fileservice/files/background/";
    private static final String THUMBNAIL = BACKGROUND + "thumbnail/";
    private static final String CUSTOMER = "/v1/fileservice/files/customer";

    private final StandInServer server;
    private final Map<String, Integer> downloads = new HashMap<String, Integer>();

    FileService(StandInServer server) {
        this.server = server;
    }

    @Override
    public void handle(StandInServer.Request r) throws IOException {
        if (r.path.startsWith(THUMBNAIL)) {
            File f = background(r.path.substring(THUMBNAIL.length()));
            if (f == null) r.notFound();
            else StandInServer.send(r.exchange, 200, "image/png", thumbnail(f));
        } else if (r.path.startsWith(BACKGROUND)) {
            File f = background(r.path.substring(BACKGROUND.length()));
            if (f == null) {
                r.notFound();
                return;
            }
            synchronized (this) {
                downloads.put(f.getName(), downloads(f.getName()) + 1);
            }
            StandInServer.send(r.exchange, 200, type(f.getName()), Files.readAllBytes(f.toPath()));
        } else if (r.path.startsWith(CUSTOMER)) {
            File f = head(r.path.substring(CUSTOMER.length()));
            if (f == null || !f.isFile()) r.notFound();
            else StandInServer.send(r.exchange, 200, type(f.getName()), Files.readAllBytes(f.toPath()));
        } else if (r.path.equals("/v1/fileservice/upload/") && "POST".equals(r.method)) {
            upload(r);
        } else {
            r.notFound();
        }
    }

    /** The wallpaper names, sorted. */
    List<String> backgroundNames() {
        String[] names = new File(server.data, "backgrounds").list();
        List<String> out = new ArrayList<String>();
        if (names != null) {
            Arrays.sort(names);
            for (String n : names) if (!n.startsWith(".")) out.add(n);
        }
        return out;
    }

    synchronized int downloads(String name) {
        Integer n = downloads.get(name);
        return n == null ? 0 : n;
    }

    private File background(String name) {
        return backgroundNames().contains(name) ? new File(new File(server.data, "backgrounds"), name) : null;
    }

    private File head(String name) {
        return name.isEmpty() || name.contains("/") || name.startsWith(".") ? null : new File(new File(server.state, "heads"), name);
    }

    private static String type(String name) {
        return name.endsWith(".png") ? "image/png" : name.endsWith(".jpg") ? "image/jpeg" : "application/octet-stream";
    }

    private static byte[] thumbnail(File f) throws IOException {
        BufferedImage image = ImageIO.read(f);
        int h = Math.max(1, image.getHeight() * THUMBNAIL_WIDTH / image.getWidth());
        BufferedImage small = new BufferedImage(THUMBNAIL_WIDTH, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = small.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        g.drawImage(image, 0, 0, THUMBNAIL_WIDTH, h, null);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(small, "png", out);
        return out.toByteArray();
    }

    /** Multipart: data (the URL-encoded JSON profile, for its device id i) and file (the image). */
    private synchronized void upload(StandInServer.Request r) throws IOException {
        byte[] image = r.files.get("file");
        if (image == null || ImageIO.read(new ByteArrayInputStream(image)) == null) {
            r.reply(-1, "an image file is needed", null);
            return;
        }
        Map<String, String> profile = Json.parseObject(StandInServer.decode(r.field("data")));
        String owner = profile == null || profile.get("i") == null ? "unknown" : profile.get("i").replaceAll("[^\\w.-]", "_");
        String fileName = r.fileNames.get("file");
        String ext = fileName != null && fileName.lastIndexOf('.') > 0 ? fileName.substring(fileName.lastIndexOf('.')) : "";
        File dir = new File(server.state, "heads");
        dir.mkdirs();
        String[] existing = dir.list();
        String name = owner + "_" + (existing == null ? 1 : existing.length + 1) + ext;
        Files.write(new File(dir, name).toPath(), image);
        r.reply(0, "ok", Json.quote("{\"u\":" + Json.quote(name) + "}"));
    }
}
