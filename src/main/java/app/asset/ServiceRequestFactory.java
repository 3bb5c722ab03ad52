/*
 * Builds a CancelHandle for the consumer service call on one imported file. When the service has
 * additions, its argument text is wrapped in an args root and parsed. Each addition then writes
 * into that tree a value from the import options, the consume info, or the derived path, and the
 * tree is serialised back. The service name is used as given, or is looked up as an import
 * property when it has a variable: prefix.
 */
package app.asset;

import arc.file.matching.ConsumerService;
import arc.xml.XmlDoc;

import java.util.List;

public class ServiceRequestFactory {

    public static CancelHandle create(ServerSession ss, Construct2 parent, ImportOptions importOptions,
            ConsumerService consumerService, String filename, ConsumeInfo ci) throws Exception {

        String serviceName = null;

        String serviceArgs = consumerService.getArgs();
        if (consumerService.hasAdditions()) {
            // Null arguments become empty, so the wrapper still parses as an empty args element.
            if (serviceArgs == null) {
                serviceArgs = "";
            }
            String namespace = importOptions.getNamespace();
            String name = importOptions.getName();
            // Separators are normalised before joining, so the asset path and extension are both
            // split on '/'.
            filename = FileUtils.normalizeSeparators(filename);
            String assetPath = PathUtils.joinPath(namespace, filename, "/");
            String extension = FileUtils.extension(filename);
            // The joined path is split on '/', and its name part supplies the default asset name
            // below.
            PathParts p = PathUtils.splitPath(assetPath, '/', true);
            if (p.parent == null) {
                // top-level
            }
            // The import options' name wins, and the path's name part is used only when that name
            // is null.
            if (name == null) {
                name = p.name;
            }
            // The stored arguments are XML content without one root, so they get a single args
            // root before parsing; additions edit the children of that root.
            StringBuilder sb = new StringBuilder("<args>");
            sb.append(serviceArgs);
            sb.append("</args>");
            XmlDoc doc = new XmlDoc();
            doc.parse(sb.toString());
            XmlElement args = doc.getRoot();

            for (ConsumerService.Addition addition : consumerService.getAdditions()) {

                String target = addition.getTarget();
                // Both root.namespace and namespace set the namespace argument.
                if (target.equals("root.namespace")) {
                    addition.apply(args, "namespace", namespace);
                } else if (target.equals("namespace")) {
                    addition.apply(args, "namespace", namespace);
                } else if (target.equals("name")) {
                    addition.apply(args, "name", name);
                } else if (target.equals("description")) {
                    addition.apply(args, "description", importOptions.getDescription());
                } else if (target.equals("type")) {
                    addition.apply(args, "type", importOptions.getType());
                } else if (target.equals("logical.type")) {
                    addition.apply(args, "lctype", ci.getType());
                } else if (target.equals("encapsulation.type")) {
                    addition.apply(args, "ctype", ci.getMimeType());
                } else if (target.equals("extension")) {
                    addition.apply(args, "cext", extension);
                } else if (target.equals("model")) {
                    addition.apply(args, "model", importOptions.getModel());
                } else if (target.equals("geoshape")) {
                    addition.apply(args, "geoshape", importOptions.getGeoShape());
                } else if (target.equals("meta")) {
                    // meta is applied with no element name and carries the options' metadata as it
                    // is.
                    addition.apply(args, null, importOptions.getMeta());
                } else if (target.startsWith("variable:")) {
                    String variableName = target.substring("variable:".length());
                    String variableValue = importOptions.getProperty(variableName);
                    addition.apply(args, variableName, variableValue);
                }
            }
            // The edited tree replaces the argument text sent with the request.
            serviceArgs = args.toXml(false);
        }
        String serviceN = consumerService.getName();
        // A variable: service name must resolve to a set property; otherwise an Exception naming
        // the variable stops the build.
        if (serviceN.startsWith("variable:")) {
            String variableName = serviceN.substring("variable:".length());
            serviceName = importOptions.getProperty(variableName);
            if (serviceName == null) {
                throw new Exception(
                        "FCP: variable " + variableName + " has not been set. It is required for the service name.");
            }
        } else {
            serviceName = serviceN;
        }

        return new CancelHandle(ss, serviceName, serviceArgs, 1);
    }

}
