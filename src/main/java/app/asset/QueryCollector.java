package app.asset;

import arc.file.matching.parser.ExSyntaxError;
import arc.function.NamedFunction;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/*
    Query collector collects metadata from meta data files (after any 
    file transformations are applied) using a list of queries and the 
    PathTransformer interface
*/
public class QueryCollector implements PathTransformer 
{
    private List queries;
    
    public List getQueries()
    {
        return(queries);
    }
    public void addQuery(MetadataQuery query)
    {
        if (queries == null)
            queries = new ArrayList();
        
        queries.add(query);
    }
    
    //-- search for metadata using XML query objects
    @Override
    public List search(File srcFile,File path) throws ExSyntaxError, NamedFunction.InvalidNumberOfArguments
    {
        // return null if no searches
        if (queries == null || queries.size() == 0)
            return(null);
    
        List  resultSet = new ArrayList();
        // go through all matched files
        Iterator it = getQueries().iterator();
        while (it.hasNext())
        {
            MetadataQuery query = (MetadataQuery)it.next();
            // Raw queries see the source's full Unix path; others see only its file name.
            String fileData = (query.isRaw()) ? FileUtils.toUnixPath(srcFile) : srcFile.getName();

            // The query must match the whole string before anything is extracted.
            if (query.matches(fileData))
            {
                List result = query.extract(fileData);
                // Null or empty extractions add nothing.
                if (CollectionUtils.isNotEmpty(result))
                {
                    // includeAll adds each extracted element directly. Otherwise one "raw-xml"
                    // wrapper per query holds them.
                    if (query.isIncludeAll())
                        resultSet.addAll(result);
                    else
                    {
                        //-- if full document isn't returned, create new element to return data
                        XmlElement metadataResult = new XmlElement("raw-xml");
                        metadataResult.addChildren(result);
                        resultSet.add(metadataResult);
                    }
                }
            }
        }
        
        // Empty, not null, when queries exist but none produced output.
        return(resultSet);
    }
}
